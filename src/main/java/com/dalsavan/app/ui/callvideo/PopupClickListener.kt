/*
 * Handles clicks on the pick-up tip dialog buttons. Action 0 logs a hang-up event and runs
 * onConfirm, while any other action logs an open-and-answer event and runs onCancel. Both paths
 * then dismiss the dialog.
 */
package com.dalsavan.app.ui.callvideo

import android.view.View
import app.call.PickUpTipDialog
import com.evlato.event.Analytics

class PopupClickListener(
    val dialog: PickUpTipDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val accept = dialog
                Analytics.trackEvent("click_popup_hang_up")
                // A null callback is skipped, but the dialog is still dismissed.
                accept.onConfirm?.invoke()
                accept.dismissDialog()
            }

            else -> {
                val accept2 = dialog
                Analytics.trackEvent("click_open_and_answer")
                accept2.onCancel?.invoke()
                accept2.dismissDialog()
            }
        }
    }
}
