/*
 * Closes the owning GiftGivingTipDialog on click, and every kind value makes the same
 * dismissDialog call.
 */
package com.dalsavan.app.ui.dialog

import android.view.View

class DismissClickListener(val owner: GiftGivingTipDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> owner.dismissDialog()
            else -> owner.dismissDialog()
        }
    }
}
