/*
 * Callback taking (taskId, toUserId, messageContent). It forwards these to
 * ChatPresenter.receivePostRewardTaskForPop with the arguments reordered and the user id passed as
 * a string. Without a presenter, nothing happens.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.presenter.ChatPresenter

class PostRewardCallback(private val activity: ChatActivity) : (Int, Int, String) -> Unit {

    override fun invoke(taskId: Int, toUserId: Int, messageContent: String) {
        val presenter = activity.presenter as ChatPresenter?
        presenter?.let {
            val toUserIdStr = toUserId.toString()
            it.receivePostRewardTaskForPop(messageContent, toUserIdStr, taskId)
        }
    }
}
