/*
 * Handles NickNameDialog buttons by type: 0 only closes, while any other value requires non-blank
 * input, then passes it to the listener and closes.
 */
package com.dalsavan.app.ui.mine.dialog

import android.text.TextUtils
import android.view.View
import com.dalsavan.common.ToastUtil

class NickNameDialogClickListener(
    private val dialog: NickNameDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                dialog.dismissDialog()
            }
            else -> {
                if(TextUtils.isEmpty(dialog.binding?.editText?.text.toString().trim())) {
                    ToastUtil.showText("please input nickname")
                } else {
                    // The untrimmed text is passed, so " Bo " reaches the listener with its
                    // spaces.
                    dialog.listener?.onConfirm(dialog.binding?.editText?.text.toString())
                    dialog.dismissDialog()
                }
            }
        }
    }
}
