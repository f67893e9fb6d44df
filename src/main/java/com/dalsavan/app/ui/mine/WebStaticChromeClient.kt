/*
 * Drives WebStaticActivity's progress bar from page load progress. It also shows JavaScript alerts
 * as toasts before the default alert handling.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.dalsavan.common.ToastUtil

class WebStaticChromeClient(private val activity: WebStaticActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        val bar = activity.binding?.progressBar as ProgressBar? ?: return
        // The bar hides from 99 upward, e.g. 98 shows 98 while 99 or 100 hides it; without a
        // binding nothing changes.
        if (newProgress >= 99) {
            bar.visibility = View.GONE
        } else {
            bar.visibility = View.VISIBLE
            bar.progress = newProgress
        }
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        ToastUtil.show(message)
        return super.onJsAlert(view, url, message, result)
    }
}
