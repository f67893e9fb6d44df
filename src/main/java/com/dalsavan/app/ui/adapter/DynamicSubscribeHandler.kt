/*
 * Hands a dynamic-subscription payload and its wrapping IMMessage to the chat presenter's
 * receiveSubscriptionTask. Each step is guarded: a missing chatListener, a missing presenter or a
 * payload of another type ends the call silently.
 */
package com.dalsavan.app.ui.adapter

import com.dalsavan.app.presenter.ChatPresenter
import android.view.View
import com.dalsavan.app.im.DynamicSubscribeMessage
import com.dalsavan.im.entity.IMMessage

/**
 * 处理动态订阅消息的任务领取
 */
internal class DynamicSubscribeHandler(private val adapter: ChatAdapter) : (Int, IMMessage, View) -> Unit {
    override fun invoke(position: Int, message: IMMessage, view: View) {
        val listener = adapter.clickListener
        if (listener != null) {
            val presenter = listener.activity.presenter as ChatPresenter?
            if (presenter != null) {
                val content = message.message
                // The smart cast lets content be passed as a DynamicSubscribeMessage.
                if (content is DynamicSubscribeMessage) {
                    presenter.receiveSubscriptionTask(content, message)
                }
            }
        }
    }
}
