package com.dalsavan.app.ui.chat

import com.bumptech.glide.load.resource.bitmap.n
import com.dalsavan.app.im.RewardDiamondMessage
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R
import app.store.UserFileStore

private class ChatMessageButtonUpdater(private val activity: ChatActivity) :
    (IMMessage?) -> Unit {
    /**
     * The AI button is enabled only for a non-null message from another user that is not a
     * RewardDiamondMessage. Every other case disables it and shows the "nor" icon.
     */
    override fun invoke(message: IMMessage?) {
        val currentUserId = n.k(UserFileStore.userIdKey)
        if (message == null) {
            activity.binding?.aiButton?.isEnabled = false
            activity.binding?.aiButton?.setImageResource(R.drawable.ic_msg_ai_nor)
        } else if (message.sender_id != currentUserId && message.message !is RewardDiamondMessage) {
            activity.binding?.aiButton?.isEnabled = true
            activity.binding?.aiButton?.setImageResource(R.drawable.ic_msg_ai)
        } else {
            activity.binding?.aiButton?.isEnabled = false
            activity.binding?.aiButton?.setImageResource(R.drawable.ic_msg_ai_nor)
        }
    }
}
