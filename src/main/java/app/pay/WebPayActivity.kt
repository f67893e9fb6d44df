/*
 * Hosts a full-screen WebView that loads the URL from the "pay_url" extra, under an inflated title
 * bar with a close button and a progress bar. onCreate builds the vertical layout, sets up the
 * WebView and wires in ProgressChromeClient and WebPageClient, which call back into onProgress and
 * matchesKeyword. Subclasses supply onProgress. The WebView is resumed and paused along with the
 * activity through reflection, the back key walks its history first, and finish tears it down
 * before the activity closes.
 */
package app.pay

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.dalsavan.app.ui.mine.dialog.DispatchClickListener
import com.dalsavan.app.ui.store.NewWebPayActivity
import com.dalsavan.social.R
import java.lang.reflect.InvocationTargetException

abstract class WebPayActivity : Activity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    val layoutContainer: LinearLayout by lazy {
        LinearLayout(this)
    }

    /**
     * Page scripts reach the ActionClickListener registered in onCreate under this name, as
     * window.Bak.
     */
    val jsInterfaceName = "Bak"

    /**
     * WebPageClient posts matched URLs to this handler, so that work runs on the main thread.
     */
    val handler: MainThreadHandler by lazy {
        MainThreadHandler(this)
    }

    val webView: WebView by lazy {
        WebView(this)
    }

    /**
     * While this list is empty, matchesKeyword returns false and no URL is intercepted.
     */
    val urlKeywords: MutableList<String> by lazy {
        arrayListOf()
    }

    fun matchesKeyword(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        if (urlKeywords.isNullOrEmpty()) {
            return false
        }
        urlKeywords.forEach {
            if (url.startsWith(it)) {
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val outParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutContainer.layoutParams = outParams
        layoutContainer.orientation = LinearLayout.VERTICAL
        setContentView(layoutContainer)

        val inParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.layoutParams = inParams

        // Title bar with close button and progress bar
        val activity = this as NewWebPayActivity
        // onCreate needs the concrete class to be NewWebPayActivity, whose closeButton,
        // progressBar and source fields are set here.
        val titleView: View? =
            LayoutInflater.from(activity).inflate(R.layout.layout_webpay_title, null)
        activity.closeButton = titleView?.findViewById<View>(R.id.btn_close)
        activity.progressBar = titleView?.findViewById<ProgressBar>(R.id.mProgressBar)
        activity.closeButton?.setOnClickListener(DispatchClickListener(activity, 4))
        activity.source = activity.intent.getStringExtra("source")
        // The title is added before the WebView, so it sits above the page in the vertical
        // container. If inflation returns null, only the WebView is shown.
        if (titleView != null) {
            layoutContainer.addView(titleView)
        }
        layoutContainer.addView(webView)

        val setting = webView.settings
        setting.useWideViewPort = true
        setting.loadWithOverviewMode = true
        setting.javaScriptEnabled = true
        setting.pluginState = WebSettings.PluginState.ON

        setting.setRenderPriority(WebSettings.RenderPriority.HIGH) // 提高渲染的优先级

        setting.setSupportZoom(true) // 是否支持缩放
        setting.builtInZoomControls = true // 开启内置缩放
        setting.displayZoomControls = false // 关闭默认的缩放提示

        setting.domStorageEnabled = true
        setting.databaseEnabled = true
        setting.cacheMode = WebSettings.LOAD_NO_CACHE

        setting.allowFileAccess = false
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.loadsImagesAutomatically = true
        setting.defaultTextEncodingName = "utf-8"
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        setting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        webView.webChromeClient = ProgressChromeClient(this)
        webView.webViewClient = WebPageClient(this)
        // The object must be registered before loadUrl so that the first page can see it.
        webView.addJavascriptInterface(activity.ActionClickListener(activity), jsInterfaceName)

        // 获取数据
        val url = intent.getStringExtra("pay_url")
        // Without a "pay_url" extra the layout is shown but no page is loaded.
        if (url.isNullOrEmpty()) {
            return
        }

        webView.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        try {
            // WebView.onResume is called through reflection. Any of the four reflection errors is
            // printed and swallowed, so the activity still resumes.
            webView.javaClass.getMethod("onResume").invoke(webView)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            webView.javaClass.getMethod("onPause").invoke(webView)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through the page history first. The default handling, which closes the
        // activity, runs only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The WebView is stopped and destroyed and the container emptied before the activity finishes.
     * The WebView must not be used after this.
     */
    override fun finish() {
        webView.stopLoading()
        webView.stopLoading()
        webView.destroyDrawingCache()
        webView.removeAllViews()
        webView.clearHistory()
        webView.destroy()
        layoutContainer.removeAllViews()
        super.finish()
    }

    /**
     * Receives 0 to 100 from ProgressChromeClient while loading, and 100 from WebPageClient when a
     * page finishes.
     */
    abstract fun onProgress(progress: Int)

}
