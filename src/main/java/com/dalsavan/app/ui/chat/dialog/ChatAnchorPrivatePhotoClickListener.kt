/*
 * Routes a click in the private photo dialog by action code: 0 calls onDismiss, 1 and 2 pass true
 * and false to onSelected, and any other code dismisses the dialog. An unset callback makes the
 * click do nothing.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View

class ChatAnchorPrivatePhotoClickListener(
    private val owner: ChatAnchorPrivatePhotoDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.onDismiss?.invoke()
            }
            1 -> {
                owner.onSelected?.invoke(true)
            }
            2 -> {
                owner.onSelected?.invoke(false)
            }
            else -> {
                owner.dismissDialog()
            }
        }
    }
}
