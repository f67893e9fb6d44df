/*
 * Hands a post-reward payload and its wrapping IMMessage to the chat presenter's
 * receivePostRewardTask. A missing listener, a missing presenter or any other payload type ends
 * the call with no effect.
 */
package com.dalsavan.app.ui.adapter

import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.app.im.PostRewardMessage
import com.dalsavan.im.entity.IMMessage

/**
 * 处理帖子打赏消息的任务领取
 */
internal class PostRewardHandler(private val adapter: ChatAdapter) : (Int, IMMessage) -> Unit {
    override fun invoke(position: Int, message: IMMessage) {
        val listener = adapter.clickListener
        if (listener != null) {
            val presenter = listener.activity.presenter as ChatPresenter?
            if (presenter != null) {
                // 打赏消息
                val content = message.message
                if (content is PostRewardMessage) {
                    presenter.receivePostRewardTask(content, message)
                }
            }
        }
    }
}
