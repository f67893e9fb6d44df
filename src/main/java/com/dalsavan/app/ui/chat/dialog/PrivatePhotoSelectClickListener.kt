/*
 * Maps taps in the photo select dialog to the dialog's selectListener, or dismisses the dialog for
 * any other action.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import com.evlato.event.Analytics

// action: 0 free photo, 1 private photo, any other value closes the dialog
class PrivatePhotoSelectClickListener(val dialog: PrivatePhotoSelectDialog, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.run {
            when (action) {

                0 -> {
                    Analytics.trackEvent("click_send_free_photo")
                    // The select code differs from the action value: action 0 passes 2 and action
                    // 1 passes 1. Neither closes the dialog.
                    selectListener?.onSelect(2)
                }

                1 -> {
                    selectListener?.onSelect(1)
                }

                else -> {
                    dismissDialog()
                }
            }
        }
    }
}
