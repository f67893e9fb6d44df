/*
 * Passes a sent IMMessage to the adapter's current chatListener through onMessage; with no
 * listener, the message is dropped.
 */
package com.dalsavan.app.ui.adapter

import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.im.entity.IMMessage

/**
 * 把消息转交给聊天页监听
 */
internal class SentMessageListener(private val adapter: ChatAdapter) : (IMMessage) -> Unit {
    override fun invoke(message: IMMessage) {
        val listener = adapter.clickListener
        listener?.onMessage(message)
    }
}
