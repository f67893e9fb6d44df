/*
 * Loads the "url" extra into a WebView with JavaScript and DOM storage on, and exposes JsBridge to
 * the page as "android". The scheme and host of that first URL are kept so that the gift and call
 * tabs can load their record paths on the same origin. Every start and launch entry ends in
 * Navigator.start. initBinding must run before initView and addListener, because both read binding
 * and titleBarBinding.
 */
package com.dalsavan.app.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.cache.DispatchRunnable
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.IBaseView
import databinding.ActivityWebStaticBinding
import titlebar.TitleCommonBarBinding

/**
 * The app's own web pages (wallet, income, agent dashboard, help center, contact): the page at
 * the "url" extra under a title bar showing the "title" extra, then the page's own title. Pages
 * of the gift and call records get two tabs that switch between them.
 */
class WebStaticActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    /**
     * Both are set in initBinding and stay null before it, so every use goes through a null-safe
     * call.
     */
    var binding: ActivityWebStaticBinding? = null
    var titleBarBinding: TitleCommonBarBinding? = null

    /** Scheme and host of the page first opened; the tabs load their paths from there. */
    private var origin: String = ""

    /** What the page calls from JavaScript as "android". */
    class JsBridge(val activity: WebStaticActivity) {
        val host: Any
            get() = activity

        /** Opens a date picker starting at the given yyyy-MM-dd date; the pick goes back to toSetDateCallBack. */
        @JavascriptInterface
        fun selectDate(date: String) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // the work is handed to the UI thread.
            activity.runOnUiThread(DispatchRunnable(5, this, date))
        }
    }

    object Navigator {
        fun start(context: Context?, url: String?, title: String?) {
            context ?: return
            val intent = Intent(context, WebStaticActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun launch(context: Context?, url: String?, title: String?) = start(context, url, title)
    }

    companion object {
        const val ANCHOR_WALLET_PATH = "/anchor/wallet"
        const val BALANCE_PATH = "/anchor/balance"
        const val INCOME_DATA_PATH = "/anchor/income"
        const val CONTACT_US_PATH = "contactus?lang="
        const val DASHBOARD_PATH = "dashboard"
        const val USER_LIST_PATH = "user/list"

        const val anchorWalletPath = ANCHOR_WALLET_PATH
        const val userListPath = USER_LIST_PATH
        const val invitePath = "/invite"
        const val giftPath = "/record/gift"
        const val callPath = "/record/call"

        /**
         * navigator and launcher are the same Navigator object, and start and launch here only
         * forward to it.
         */
        val navigator = Navigator
        val launcher = Navigator

        fun start(context: Context?, url: String?, title: String?) = Navigator.start(context, url, title)

        fun launch(context: Context?, url: String?, title: String?) = Navigator.start(context, url, title)
    }

    override fun createPresenter(): BaseNoUIPresenter? = null

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val webBinding = ActivityWebStaticBinding.inflate(inflater)
        binding = webBinding
        // The title bar is bound from the same root, so its views are looked up inside this
        // screen's layout.
        titleBarBinding = TitleCommonBarBinding.bind(webBinding.root)
        return webBinding
    }

    override fun initView() {
        val url = intent.getStringExtra("url").orEmpty()
        (titleBarBinding?.thirdView as TextView?)?.text = intent.getStringExtra("title").orEmpty()
        val uri = Uri.parse(url)
        if (uri.scheme != null && uri.host != null) {
            origin = uri.scheme + "://" + uri.host
        }
        // Without a binding, the title and origin are still set, but no page is loaded.
        val webView = binding?.webView ?: return
        val setting: WebSettings = webView.settings
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        // Pages loaded from file URLs can't read other file URLs or other origins.
        setting.allowFileAccessFromFileURLs = false
        setting.allowUniversalAccessFromFileURLs = false
        webView.addJavascriptInterface(JsBridge(this), "android")
        webView.webChromeClient = WebStaticChromeClient(this)
        webView.webViewClient = WebStaticViewClient(this)
        // Any URL that contains either record path shows the tabs.
        val recordPage = url.contains(giftPath) || url.contains(callPath)
        binding?.llTabs?.visibility = if (recordPage) android.view.View.VISIBLE else android.view.View.GONE
        webView.loadUrl(url)
    }

    override fun initData() {
    }

    override fun addListener() {
        // The title bar's first view and the two tabs share WebStaticClickListener and are told
        // apart by 0, 1 and 2.
        titleBarBinding?.firstView?.setOnClickListener(WebStaticClickListener(this, 0))
        binding?.tabGift?.setOnClickListener(WebStaticClickListener(this, 1))
        binding?.tabCall?.setOnClickListener(WebStaticClickListener(this, 2))
    }

    /** Marks tab 1 (gifts) or 2 (calls); a tap (load) also opens that tab's page. */
    fun switchTab(tab: Int, load: Boolean) {
        binding?.tabGift?.isSelected = tab == 1
        binding?.tabCall?.isSelected = tab == 2
        // With no origin, the tabs only change their selected state.
        if (load && origin.isNotEmpty()) {
            // Tab 1 loads origin + "/record/gift". Any other value loads origin + "/record/call".
            binding?.webView?.loadUrl(origin + if (tab == 1) giftPath else callPath)
        }
    }

    override fun onBackPressed() {
        val webView = binding?.webView
        // Back first walks the WebView's own history, and the screen closes only when no earlier
        // page is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding?.webView?.destroy()
        super.onDestroy()
    }
}
