/*
 * Updates the tabs and the title bar of WebStaticActivity when a page finishes loading. It also
 * intercepts app links: some are blocked in the WebView, and others are handed to an installed
 * app. Every other URL falls through to the default WebViewClient behaviour.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalsavan.common.LogUtils
import com.dalsavan.social.R

class WebStaticViewClient(val activity: WebStaticActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Reads the URL from the activity's own WebView rather than the url argument. A null URL
        // becomes the text "null" and so matches neither path.
        val loadUrl = activity.binding?.webView?.url
        LogUtils.d("onPageFinished loadUrl:" + loadUrl)
        if(loadUrl.toString().contains(WebStaticActivity.giftPath, false)){
            // Both path checks run in turn, so a URL containing both paths ends on tab 2.
            activity.switchTab(1, false)
        }
        if(loadUrl.toString().contains(WebStaticActivity.callPath, false)){
            activity.switchTab(2, false)
        }
        // The title is left unchanged while the page title is empty. URLs containing "contactus"
        // always get the fixed contact string instead of the page title.
        if(!TextUtils.isEmpty(view!!.title)){
            if(url != null && url.contains("contactus", false)){
                (activity.titleBarBinding?.thirdView as android.widget.TextView?)?.text = activity.getString(R.string.contact_us)
            }else{
                (activity.titleBarBinding?.thirdView as android.widget.TextView?)?.text = view.title
            }
        }
    }

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        super.onReceivedClientCertRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url
        Log.d("TAG", "shouldOverrideUrlLoading:" + uri + " ")
        if (uri.toString().contains("whatsapp://", false)) {
            return true
        }
        if(uri.toString().contains("intent://play.google.com", false)){
            return true
        }
        uri?.let{
            var host = uri.host
            host?.let {
                var url = uri.toString()
                // Open WhatsApp links in the WhatsApp app
                try {
                    if (host.contains("whatsapp.com", false)) {
                        // If the package is not installed, startActivity throws and the exception
                        // is only printed. The method then still falls through to super, so the
                        // WebView loads the link as well.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.setPackage("com.whatsapp")
                        activity.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Open Play Store links in the Play Store app when it is installed
                val storeUrl = uri.toString()
                try {
                    if (host == "play.google.com") {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(storeUrl)
                        intent.setPackage("com.android.vending")
                        // resolveActivity confirms the store app can handle the intent before it
                        // is started. When it cannot, nothing is launched and the WebView loads
                        // the page.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
