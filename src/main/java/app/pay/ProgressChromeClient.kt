/*
 * Relays chrome events from the WebView to a WebPayActivity: load progress goes to its onProgress,
 * console messages are logged under the tag "TAG", and alerts keep the default handling.
 */
package app.pay

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressChromeClient(val activity: WebPayActivity) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // newProgress runs from 0 to 100; WebPageClient later sends 100 again when the page
        // finishes.
        activity.onProgress(newProgress)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Log.d("TAG", "onConsoleMessage: ${consoleMessage?.message()}")
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return super.onJsAlert(view, url, message, result)
    }
}
