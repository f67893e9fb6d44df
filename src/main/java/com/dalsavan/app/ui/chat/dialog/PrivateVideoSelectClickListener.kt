/*
 * Turns taps in the video select dialog into a boolean for the dialog's resultCallback, or
 * dismisses the dialog for any other action.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View

// action: 0 private video, 1 normal video, any other value closes the dialog
class PrivateVideoSelectClickListener(val dialog: PrivateVideoSelectDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.run {
            when (action) {
                0    -> {
                    // Action 0 passes true and action 1 passes false. Neither dismisses the
                    // dialog.
                    resultCallback?.invoke(true)
                }

                1 -> {
                    resultCallback?.invoke(false)
                }

                else               -> {
                    dismissDialog()
                }
            }
        }
    }
}
