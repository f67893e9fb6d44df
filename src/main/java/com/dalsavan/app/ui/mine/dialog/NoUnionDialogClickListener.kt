/*
 * Maps type 0 to the listener's cancel and any other type to onConfirm, each called before the
 * dialog is dismissed.
 */
package com.dalsavan.app.ui.mine.dialog

import android.view.View

class NoUnionDialogClickListener(
    private val dialog: NoUnionDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                dialog.listener?.cancel()
                dialog.dismissDialog()
            }
            else -> {
                dialog.listener?.onConfirm()
                dialog.dismissDialog()
            }
        }
    }
}
