/*
 * Serves several clear-history dialog controls, with the constructor's mode picking the action: 0
 * only dismisses, and 1 runs the optional callback with the view and then dismisses.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import android.widget.ImageView
import app.store.StatusFileStore

class DialogClickListener4(private val dialog: ClearHistoryDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> this.dialog.dismissDialog()
            1 -> {
                this.dialog.callback?.invoke(view)
                this.dialog.dismissDialog()
            }
            else -> {
                // Other modes flip the tapped view's selection, then store the auto-clear switch's
                // selected state.
                view.isSelected = !view.isSelected
                StatusFileStore.getInstance().put((this.dialog.binding.autoClearSwitch as ImageView).isSelected, "auto_clear_conversation")
            }
        }
    }
}
