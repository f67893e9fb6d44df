/*
 * Shows each JavaScript alert message as a toast, then still runs the default WebChromeClient
 * handling and returns its result.
 */
package com.dalsavan.app.ui.mine

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dalsavan.common.ToastUtil

class JsAlertChromeClient : WebChromeClient() {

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
