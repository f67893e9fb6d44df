/*
 * Turns menu kind 0, 1 or 2 into filter 1, 2 or 3, and any other kind into 4, then always
 * dismisses the popup.
 */
package com.dalsavan.app.ui.dialog

import android.view.View

/** 点击过滤菜单项：按 kind 选择过滤类型并回调。 */
class InteractFilterClickListener(val popup: InteractFilterPopup, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.listener?.onFilterSelected(when (kind) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 4
        })
        popup.dismiss()
    }
}
