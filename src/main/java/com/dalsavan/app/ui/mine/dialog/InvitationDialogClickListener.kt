/*
 * Handles InvitationDialog buttons by type: 0 hides the keyboard and closes, while any other value
 * closes only when the trimmed input is non-empty; otherwise it shows a toast and the dialog stays
 * open.
 */
package com.dalsavan.app.ui.mine.dialog

import android.text.TextUtils
import android.view.View
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.ToastUtil

class InvitationDialogClickListener(
    private val dialog: InvitationDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                // The keyboard is hidden only while the dialog still has a context.
                dialog.context?.let { KeyBoardUtil.hideKeyboard(dialog.binding?.editText, it) }
                dialog.dismissDialog()
            }
            else -> {
                if(TextUtils.isEmpty(dialog.binding?.editText?.text.toString().trim())) {
                    ToastUtil.showText("please input union code")
                } else {
                    dialog.context?.let { KeyBoardUtil.hideKeyboard(dialog.binding?.editText, it) }
                    dialog.dismissDialog()
                }
            }
        }
    }
}
