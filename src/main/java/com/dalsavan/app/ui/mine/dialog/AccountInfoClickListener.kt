/*
 * Routes taps in the account info dialog by index: 0 dismisses it, 1 copies the user id as text,
 * and any other index copies the password.
 */
package com.dalsavan.app.ui.mine.dialog

import android.view.View

class AccountInfoClickListener(val dialog: AccountInfoDialog, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                dialog.dismissDialog()
            }
            1 -> {
                dialog.pwdData?.let {
                    dialog.copyToClipboard(it.id.toString())
                }
            }
            else -> {
                // A null pwdData or a null password copies nothing.
                dialog.pwdData?.let {
                    it.pwd?.let { pwd -> dialog.copyToClipboard(pwd) }
                }
            }
        }
    }
}
