/*
 * Handles ClearHistoryDialog clicks by action. Action 0 closes the dialog, and action 1 passes the
 * clicked view to onConfirm, then closes. Any other value flips the check and saves its new state
 * under auto_clear_conversation.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import android.widget.ImageView
import app.repository.AppStatusStore

class DialogClickListener(val owner: ClearHistoryDialog, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> owner.dismissDialog()
            1 -> {
                owner.onConfirm?.invoke(view)
                owner.dismissDialog()
            }
            else -> {
                view.isSelected = !view.isSelected
                AppStatusStore.getInstance().put(
                    (owner.dialogBinding.ivCheck as ImageView).isSelected,
                    "auto_clear_conversation"
                )
            }
        }
    }
}
