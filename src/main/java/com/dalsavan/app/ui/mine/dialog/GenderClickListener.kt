/*
 * Click handler for the gender dialog, where type picks the action: 0 closes, 1 and 2 select the
 * tapped view and clear the other one, and any other value closes only once a gender is selected.
 */
package com.dalsavan.app.ui.mine.dialog

import android.view.View

class GenderClickListener(private val dialog: GenderDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> dialog.dismissDialog()

            1 -> {
                v.isSelected = true
                dialog.binding?.ivGirl?.isSelected = false
            }

            2 -> {
                dialog.binding?.ivBoy?.isSelected = false
                v.isSelected = true
            }

            else -> {
                // With neither view selected the tap does nothing, and with one selected
                // dismissDialog runs once.
                if (dialog.binding?.ivBoy?.isSelected == true) {
                    dialog.dismissDialog()
                }
                if (dialog.binding?.ivGirl?.isSelected == true) {
                    dialog.dismissDialog()
                }
            }
        }
    }
}
