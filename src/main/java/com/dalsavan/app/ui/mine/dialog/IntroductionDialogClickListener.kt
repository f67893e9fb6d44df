/*
 * Handles the two buttons of IntroductionDialog, chosen by type: 0 hides the keyboard and closes,
 * while any other value checks the typed text and then either hands it to the dialog's listener
 * and closes, or shows a hint toast and keeps the dialog open.
 */
package com.dalsavan.app.ui.mine.dialog

import android.text.TextUtils
import android.view.View
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class IntroductionDialogClickListener(
    private val dialog: IntroductionDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                dialog.context?.let { KeyBoardUtil.hideKeyboard(dialog.binding?.editText, it) }
                dialog.dismissDialog()
            }
            else -> {
                // The text is trimmed, so "  hello   " counts as 5 characters and is rejected.
                val text = dialog.binding?.editText?.text?.trim()
                // The introduction must have at least 10 characters
                if(!TextUtils.isEmpty(text) && text != null && text.length >= 10) {
                    dialog.listener?.onConfirm(text.toString())
                    dialog.context?.let { KeyBoardUtil.hideKeyboard(dialog.binding?.editText, it) }
                    dialog.dismissDialog()
                } else {
                    ToastUtil.showTextRes(R.string.str_hint_introduce)
                }
            }
        }
    }
}
