package com.dalsavan.app.ui.regist.widget

import android.view.View

/**
 * from 0 only dismisses; every other value runs the confirm path.
 */
class ChoosePicTipClickListener(val dialog: ChoosePicTipDialog, val from: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (from) {
            //取消
            0 -> {
                dialog.dismissAllowingStateLoss()
            }

            //前往里选择图片
            else -> {
                // The listener stores the tip flag for its picture kind and opens the picker.
                dialog.listener?.onConfirm()
                // Dismisses even without a presenter. Allowing state loss avoids an exception
                // after state is saved.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
