/*
 * Handles both buttons of a call popup dialog. Kind 0 logs a hang-up click and runs the dialog's
 * hang-up action. Any other kind logs an open-and-answer click and runs that action instead. In
 * both cases the dialog is dismissed after the optional action, so it closes even when no action
 * is set.
 */
package com.dalsavan.app.ui.callvideo

import android.view.View
import com.evlato.event.Analytics
import app.call.callbacks.CallPopupDialog

class PopupButtonListener(private val dialog: CallPopupDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val callPopupDialog: CallPopupDialog = dialog
                Analytics.logEvent("click_popup_hang_up")
                val onHangUp = callPopupDialog.onHangUp
                if (onHangUp != null) {
                    onHangUp.invoke()
                }
                callPopupDialog.dismissDialog()
            }
            else -> {
                val callPopupDialog: CallPopupDialog = dialog
                Analytics.logEvent("click_open_and_answer")
                val onOpenAndAnswer = callPopupDialog.onOpenAndAnswer
                if (onOpenAndAnswer != null) {
                    onOpenAndAnswer.invoke()
                }
                callPopupDialog.dismissDialog()
            }
        }
    }
}
