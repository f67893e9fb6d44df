package com.dalsavan.app.ui.mine.dialog

import android.view.View

/**
 * Clicks of the phone area code dialog; kind 1 is its close button.
 */
class DialogClickListener(private val dialog: PhoneAreaCodeDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> dialog.dismissDialog()
        }
    }
}
