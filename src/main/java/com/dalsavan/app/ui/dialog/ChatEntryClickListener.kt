/*
 * Handles a tap on a LeaveDialog button: index 0 only dismisses it, while any other index first
 * opens a chat with the dialog's peerId, unless that id is empty or "0", and then dismisses.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity

class ChatEntryClickListener(private val dialog: LeaveDialog, private val i: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (i) {
            0 -> dialog.dismissDialog()
            else -> {
                if (dialog.peerId.isNotEmpty() && dialog.peerId != "0") {
                    ChatActivity.startChatByUid(v.context, dialog.peerId)
                }
                dialog.dismissDialog()
            }
        }
    }
}
