/*
 * Exposes three JavaScript-callable methods to a page in WebPayActivity: two post work to a lazily
 * built MainThreadHandler, and one appends URL schemes to the activity's keyword list.
 */
package com.cb.pay

import android.webkit.JavascriptInterface
import app.pay.MainThreadHandler
import app.pay.WebPayActivity
import app.ui.listener.HideViewRunnable
import app.common.DelayedNetworkCheck
import org.json.JSONArray
import java.lang.ref.WeakReference

abstract class PayJsBridge(activity: WebPayActivity) {
    val activityRef: WeakReference<WebPayActivity>
    val handler: Lazy<MainThreadHandler>

    init {
        this.activityRef = WeakReference(activity)
        // No handler exists until closeView or onPayResult first calls handler.value.
        this.handler = lazy(HandlerSupplier(this))
    }

    @JavascriptInterface
    fun closeView() {
        handler.value.post(HideViewRunnable(this, 2))
    }

    @JavascriptInterface
    fun onPayResult(json: String) {
        handler.value.post(DelayedNetworkCheck(5, this, json))
    }

    @JavascriptInterface
    fun registerExternalPayAppScheme(schemes: String?) {
        // Null or empty input returns early, and malformed JSON is caught and only printed.
        if (schemes == null || schemes.length == 0) {
            return
        }
        try {
            val schemeArray = JSONArray(schemes)
            if (schemeArray.length() > 0) {
                val len = schemeArray.length()
                for (i in 0..<len) {
                    val scheme = schemeArray.optString(i)
                    // The activity is read again for each element, so schemes after its collection
                    // are dropped, and a null urlKeywords list drops all of them.
                    val activity = this.activityRef.get()
                    if (activity != null) {
                        val keywords = activity.urlKeywords as MutableList<String>?
                        if (keywords != null) {
                            keywords.add(scheme)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
