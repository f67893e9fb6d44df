/*
 * Click handler for the delete dialog's buttons. The confirm path sends a program update through
 * ProgramTipsHelper and closes the dialog at once, while onConfirm runs later, and only if the
 * update succeeds.
 */
package com.dalsavan.app.ui.program

import android.view.View
import com.dalsavan.app.util.ProgramTipsHelper
import com.dalsavan.common.BaseApp
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class DialogClickListener(private val dialog: ProgramDeleteDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // kind 0 is the confirm button, anything else just closes the dialog
        when(kind) {
            0 -> {
                val successAction: () -> Unit = { dialog.onConfirm?.invoke() }

                // Checks isAdded because the dialog is dismissed right after the request is sent,
                // so the reply may arrive once the dialog is detached.
                val failedAction = {
                    if (dialog.isAdded) {
                        ToastUtil.show(BaseApp.appContext.getString(R.string.str_delete_failed))
                    }
                }

                ProgramTipsHelper.updateProgram2(
                    dialog.anchor?.id.toString(),
                    dialog.anchor?.title!!,
                    dialog.anchor?.diamonds.toString(), "1",
                    successAction, failedAction
                )
                dialog.dismissDialog()
            }
            else -> dialog.dismissDialog()
        }

    }
}
