/*
 * Hands a purchase-success payload and its wrapping IMMessage to the chat presenter's
 * receivePurchaseTask. With no chatListener, no presenter, or a payload of another type, the call
 * returns without doing anything.
 */
package com.dalsavan.app.ui.adapter

import com.dalsavan.app.presenter.ChatPresenter
import android.view.View
import com.dalsavan.app.im.PurchaseSuccessMessage
import com.dalsavan.im.entity.IMMessage

/**
 * 处理购买成功消息的任务领取
 */
internal class PurchaseSuccessHandler(private val adapter: ChatAdapter) : (Int, IMMessage, View) -> Unit {
    override fun invoke(position: Int, message: IMMessage, view: View) {
        val listener = adapter.clickListener
        if (listener != null) {
            val presenter = listener.activity.presenter as ChatPresenter?
            if (presenter != null) {
                val content = message.message
                if (content is PurchaseSuccessMessage) {
                    presenter.receivePurchaseTask(content, message)
                }
            }
        }
    }
}
