/*
 * Scans a loaded message list for type-18 post reward messages whose richerRecommendId equals
 * rewardType and whose userId equals postId, marks each match with isGetTask and syncs it through
 * IMCoreManager.
 */
package com.dalsavan.app.presenter

import app.chat.history.IMCoreManager
import com.dalsavan.app.im.PostRewardMessage
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.listener.IMMessageListCallback

class PostRewardMatcher(private val rewardType: Int, private val postId: String) :
    IMMessageListCallback {
    override fun onMessagesLoaded(list: List<IMMessage>?) {
        list?.let {
            for (msg in it) {
                // Every match is updated, not just the first; a null list does nothing.
                if (msg.message_type == 18 &&
                    msg.message is PostRewardMessage
                ) {
                    val postMsg = msg.message as PostRewardMessage
                    if (postMsg.richerRecommendId == rewardType && postMsg.userId == postId) {
                        postMsg.isGetTask = true
                        IMCoreManager.getInstance().syncMessage(msg)
                    }
                }
            }
        }
    }
}
