/*
 * Routes a click to the dialog's listener: type 0 calls cancel, any other type passes unionData to
 * onConfirm, and both cases then dismiss the dialog.
 */
package com.dalsavan.app.ui.mine.dialog

import android.view.View

class ConfirmClickListener(
    private val dialog: UnionConfirmDialog,
    private val type: Int
) : View.OnClickListener{

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                dialog.listener?.cancel()
                dialog.dismissDialog()
            }
            else -> {
                dialog.listener?.onConfirm(dialog.unionData)
                dialog.dismissDialog()
            }
        }
    }

}
