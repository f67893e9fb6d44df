/*
 * Routes clicks in the private video dialog by action code: 0 calls dismissCallback, 1 and 2 pass
 * true and false to selectedCallback, and any other code dismisses the dialog. A null callback
 * makes the click do nothing.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View

class PhotoDialogClickListener(
    private val owner: ChatAnchorPrivateVideoDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.dismissCallback?.invoke()
            }
            1 -> {
                owner.selectedCallback?.invoke(true)
            }
            2 -> {
                owner.selectedCallback?.invoke(false)
            }
            else -> {
                owner.dismissDialog()
            }
        }
    }
}
