package com.dalsavan.app.ui.dialog

import android.view.View

/**
 * The close button of InviteActivityDialog: every kind value dismisses the dialog.
 */
class InviteCloseClickListener(val owner: InviteActivityDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.dismissDialog()
    }
}
