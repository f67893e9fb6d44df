/*
 * Forwards a received IMMessage to the adapter's chatListener through onMessage, doing nothing
 * when no listener is set.
 */
package com.dalsavan.app.ui.adapter

import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.im.entity.IMMessage

/**
 * 把消息转交给聊天页监听
 */
internal class ReceivedMessageListener(private val adapter: ChatAdapter) : (IMMessage) -> Unit {
    override fun invoke(message: IMMessage) {
        val listener = adapter.clickListener
        listener?.onMessage(message)
    }
}
