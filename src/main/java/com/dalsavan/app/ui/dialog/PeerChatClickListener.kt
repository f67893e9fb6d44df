/*
 * Kind 0 only closes the dialog. Any other kind opens ChatActivity for owner.peerId unless it is
 * empty or "0", and then closes the dialog either way.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity

/** 聊天弹窗按钮点击：close 关闭弹窗；其他按钮在 peerId 有效时跳转聊天页并关闭弹窗。 */
class PeerChatClickListener(val owner: PeerChatDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> owner.dismissDialog()
            else -> {
                if (owner.peerId.isNotEmpty() && owner.peerId != "0"){
                    ChatActivity.startChatById(v!!.context,owner.peerId)
                }
                owner.dismissDialog()
            }
        }
    }
}
