/*
 * Activity that shows a single WebView page chosen by an integer tag passed through the start
 * helper. Fixed tags map to built-in legal-page URLs, and the CRM tag builds a URL from stored
 * user values. Any other tag falls back to the "url" extra. initBinding must run before initView,
 * which configures the WebView and loads the chosen URL.
 */
package com.dalsavan.app.ui.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.webkit.WebSettings
import androidx.viewbinding.ViewBinding
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.IBaseView
import layouts.ActivityMineWebBinding
import app.store.UserFileStore
import titlebar.TitleCommonBarBinding

class WebActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    companion object WebActivityCompanion {
        const val TYPE_TERMS = 100
        const val TYPE_PRIVACY = 101
        const val TYPE_AGREEMENT = 102

        const val TYPE_CRM = 103
        const val TYPE_POLICY = 104
        const val TYPE_OTHER = 106
        /**
         * Puts the tag and url into the intent as the "TAG" and "url" extras, which initView reads
         * back.
         */
        fun start(context: Context, tag: Int?, url: String?) {
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra("TAG", tag)
                putExtra("url", url)
            }
            context.startActivity(intent)
        }
    }

    private var binding: ActivityMineWebBinding? = null
    private var url: String? = null
    private var toolbarBinding: TitleCommonBarBinding? = null

    override fun addListener() {
        toolbarBinding?.firstView?.setOnClickListener { finish() }
    }

    /**
     * No presenter is created for this screen.
     */
    override fun createPresenter() = null


    override fun initData() {
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val settingBinding = ActivityMineWebBinding.inflate(inflater)
        binding = settingBinding
        // The toolbar is bound only when the layout's first view is present.
        settingBinding.first?.let { toolbarBinding = TitleCommonBarBinding.bind(it) }
        return settingBinding
    }

    override fun initView() {
        // A missing tag reads as 0, which matches no constant and goes to the else branch.
        val tag = intent.getIntExtra("TAG", 0)
        url = when (tag) {
            TYPE_TERMS -> {
                "http://privacy.example/h5/userterms.html"
            }

            TYPE_PRIVACY -> {
                "http://privacy.example/h5/privacy.html"
            }

            TYPE_POLICY -> {
                "http://privacy.example/h5/userterms.html"
            }

            TYPE_CRM -> {
                // Missing stored values become empty strings, and both are URL-encoded into the
                // query; for example, the name "a b" becomes "a%20b".
                val from = UserFileStore.instance.getString("referrer") ?: ""
                val user = UserFileStore.instance.getString("name") ?: ""
                "https://s.showcrm.com/YOUR_SHOWCRM_ID?utm_source=${Uri.encode(from)}&utm_content=${Uri.encode(user)}"
            }

            TYPE_AGREEMENT -> {
                "http://privacy.example/h5/userterms.html"
            }

            else -> {
                // Null when the caller gave no url extra.
                intent.getStringExtra("url")
            }
        }
        val setting: WebSettings? = binding?.third?.settings
        setting?.javaScriptEnabled = true
        setting?.allowFileAccess = true
        setting?.blockNetworkImage = false
        setting?.allowFileAccessFromFileURLs = false
        setting?.allowUniversalAccessFromFileURLs = false
        setting?.pluginState = WebSettings.PluginState.ON
        setting?.cacheMode = WebSettings.LOAD_DEFAULT
        setting?.setJavaScriptCanOpenWindowsAutomatically(true)
        setting?.builtInZoomControls = false
        setting?.domStorageEnabled = true
        setting?.databaseEnabled = true
        binding?.third?.webChromeClient = JsAlertChromeClient()
        binding?.third?.webViewClient = UrlOverrideWebViewClient()
        // Throws if the else branch found no url extra.
        binding?.third?.loadUrl(url!!)
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        binding?.third?.destroy()
        super.onDestroy()
    }
}
