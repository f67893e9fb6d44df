/*
 * Turns a tapped option index into a filter code one higher (0 gives 1, 1 gives 2, 2 gives 3,
 * anything else gives 4). It passes the code to the popup's listener if one is set, then dismisses
 * the popup in every branch.
 */
package com.dalsavan.app.ui.dialog

import android.view.View

class FilterOptionClickListener(private val popup: InteractFilterPopup, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                popup.listener?.onFilterSelected(1)
                popup.dismiss()
            }
            1 -> {
                popup.listener?.onFilterSelected(2)
                popup.dismiss()
            }
            2 -> {
                popup.listener?.onFilterSelected(3)
                popup.dismiss()
            }
            else -> {
                popup.listener?.onFilterSelected(4)
                popup.dismiss()
            }
        }
    }
}
