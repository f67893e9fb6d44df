/*
 * Opens the call settlement screen when a call record message is tapped, passing the call's
 * channel ID, the sender ID and whether the current user sent it.
 */
package app.chat.handlers

import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.ui.adapter.ChatAdapter
import com.dalsavan.app.ui.callvideo.CallSettlementActivity
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.im.entity.IMMessage
import app.store.UserFileStore

class ChatCallRecordClickHandler(val activity: ChatActivity) : ChatAdapter.AdapterClickListener {

    override fun handleCallRecordClick(message: IMMessage) {
        val chatbean = message.message
        // Throws if the message payload is not a CallRecordMessage.
        val callRecordMessage = chatbean as CallRecordMessage
        val callChannelId = callRecordMessage.callChannelId

        // Compares as strings: the stored uid is converted with toString before it is matched
        // against sender_id.
        val isMine = message.sender_id == UserFileStore.instance.uid.toString()

        CallSettlementActivity.start(activity, callChannelId,message.sender_id, isMine, false)
    }
}
