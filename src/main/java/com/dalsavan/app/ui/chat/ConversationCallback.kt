/*
 * Sets the chat screen's AI reply button from a message: the button is enabled with the active
 * icon only for a message that someone other than the current user sent and that is not a
 * RewardDiamondMessage, and it is disabled with the normal icon otherwise.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.im.RewardDiamondMessage
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R
import app.store.UserFileStore

class ConversationCallback(private val activity: ChatActivity) :
    (IMMessage?) -> Unit {
    override fun invoke(message: IMMessage?) {
        // The uid is turned into a string so that it can be compared with sender_id.
        val currentUserId = UserFileStore.getInstance().getUid().toString()
        if (message == null) {
            activity.activityBinding?.aiReplyBtn?.isEnabled = false
            activity.activityBinding?.aiReplyBtn?.setImageResource(R.drawable.ic_msg_ai_nor)
        } else if (message.sender_id != currentUserId && message.message !is RewardDiamondMessage) {
            activity.activityBinding?.aiReplyBtn?.isEnabled = true
            activity.activityBinding?.aiReplyBtn?.setImageResource(R.drawable.ic_msg_ai)
        } else {
            activity.activityBinding?.aiReplyBtn?.isEnabled = false
            activity.activityBinding?.aiReplyBtn?.setImageResource(R.drawable.ic_msg_ai_nor)
        }
    }
}
