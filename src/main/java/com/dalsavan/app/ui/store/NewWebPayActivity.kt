package com.dalsavan.app.ui.store

import android.view.View
import android.widget.ProgressBar
import app.pay.WebPayActivity
import com.cb.pay.PayJsBridge

/**
 * The web cashier (PaymentClient's pay type 4): WebPayActivity shows the pay page under a title bar
 * with a close button and a progress bar, and the page talks back through ActionClickListener.
 */
class NewWebPayActivity : WebPayActivity() {

    var closeButton: View? = null
    var progressBar: ProgressBar? = null
    var source: String? = null

    /** The progress bar shows while the page loads. */
    override fun onProgress(progress: Int) {
        progressBar?.progress = progress
        progressBar?.visibility = if (progress >= 100) View.GONE else View.VISIBLE
    }

    /** What the pay page may call: close the page, report the payment, name pay apps to hand links to. */
    inner class ActionClickListener(activity: WebPayActivity) : PayJsBridge(activity)
}
