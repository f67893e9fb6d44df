/*
 * Routes clicks from the share bottom sheet (ShareBottomDialog or ShareDialog) by type: 0 and 1
 * open a SharePosterDialog with "isDefault" set to true or false, and any other value only closes
 * the dialog.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.common.base.BaseBottomDialog

import android.os.Bundle

class ShareDialogClickListener(val dialog: BaseBottomDialog, val type: Int) :
    android.view.View.OnClickListener {
    override fun onClick(p0: android.view.View?) {
        when (type) {
            0 -> {
                // The poster dialog is shown with ShareDialog's context before ShareDialog itself
                // is dismissed.
                SharePosterDialog().showDialog(dialog.context, Bundle().apply {
                    putBoolean("isDefault", true)
                })
                dialog.dismissDialog()
            }
            1 -> {
                SharePosterDialog().showDialog(dialog.context, Bundle().apply {
                    putBoolean("isDefault", false)
                })
                dialog.dismissDialog()
            }
            else -> {
                dialog.dismissDialog()
            }
        }
    }
}
