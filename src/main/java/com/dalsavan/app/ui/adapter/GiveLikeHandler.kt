/*
 * Handles a like message. When the chat listener, its presenter and a GiveLikeMessage payload are
 * all present, the message is saved through ImManager, redrawn in the chat view, and its
 * image url is handed to the presenter's liveData, which opens it in the preview.
 */
package com.dalsavan.app.ui.adapter

import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.app.im.GiveLikeMessage
import com.dalsavan.im.entity.IMMessage
import app.chat.history.IMCoreManager

/**
 * 处理点赞消息
 */
internal class GiveLikeHandler(private val adapter: ChatAdapter) : (Int, IMMessage) -> Unit {
    override fun invoke(position: Int, message: IMMessage) {
        val listener = adapter.clickListener
        // 前面如果等于null就啥也不做了
        if (listener != null) {
            val presenter = listener.activity.presenter as ChatPresenter?
            if (presenter != null) {
                // 不是对应类型就不执行
                val content = message.message
                if (content is GiveLikeMessage) {
                    IMCoreManager.instance.syncMessage(message)
                    // 更新聊天页中的这条消息
                    val chatView = presenter.view
                    // The presenter's view may be null; in that case saving the message and the
                    // liveData step still run.
                    chatView?.updateMessage(message)
                    presenter.liveData.value = content.url
                }
            }
        }
    }
}
