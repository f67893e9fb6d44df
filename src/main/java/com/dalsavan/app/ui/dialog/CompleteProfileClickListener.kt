/*
 * Handles clicks in CompleteProfileTipDialog: mode 0 only dismisses it, and any other mode first
 * opens DynamicActivity when the dialog still has a context, then dismisses.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.app.ui.dynamic.DynamicActivity

class CompleteProfileClickListener(
    private val dialog: CompleteProfileTipDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> { // 子函数 1：关闭对话框
                dialog.dismissDialog()
            }

            else -> { // 子函数 2：跳转动态页并关闭对话框
                dialog.context?.let { context ->
                    DynamicActivity.start(context)
                }
                dialog.dismissDialog()
            }
        }
    }
}
