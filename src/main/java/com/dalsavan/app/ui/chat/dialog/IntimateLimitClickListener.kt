/*
 * Handles the intimacy limit dialog's buttons: every action first runs onConfirm if it is set,
 * action 0 then just closes, and any other code also opens a chat with peerId.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity

class IntimateLimitClickListener(private val dialog: IntimateLimitDialog, private val actionType: Int):View.OnClickListener {
    override fun onClick(v: View) {
        when(actionType){
            0->{
                dialog.onConfirm?.invoke()
                dialog.dismissDialog()
            }
            else->{
                dialog.onConfirm?.invoke()
                ChatActivity.startChatById(dialog.context,dialog.peerId)
                dialog.dismissDialog()
            }
        }
    }
}
