/*
 * Watches the activity's WebView: every finished page reports progress 100, and a URL starting
 * with one of the activity's keywords is not loaded but handed to a DelayedNetworkCheck posted on
 * the main-thread handler. Both overloads apply the same test, the request form on API 24 and up.
 */
package app.pay

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.DelayedNetworkCheck

class WebPageClient(val activity: WebPayActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.onProgress(100)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        if (activity.matchesKeyword(url)) {
            activity.handler.post(DelayedNetworkCheck(6, url, activity))
            // Returning true stops the WebView from loading this URL itself.
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (activity.matchesKeyword(url)) {
            activity.handler.post(DelayedNetworkCheck(6, url, activity))
            return true
        }

        return super.shouldOverrideUrlLoading(view, url)
    }
}
