/*
 * Sends a message through IMCoreManager only when its status is SUCCESS and its type is one of a
 * fixed set, choosing the group or one-to-one path from the presenter and attaching a reply
 * tracker that logs analytics when the send reports back.
 */
package com.dalsavan.app.presenter

import app.chat.history.IMCoreManager
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status

internal class PendingMessageSender(
    private val message: IMMessage,
    private val presenter: ChatPresenter
) {
    fun send() {
        val sentMessage = message
        val chatPresenter = presenter
        if (sentMessage.status == Status.SUCCESS &&
            (sentMessage.message_type == 1 ||
                    sentMessage.message_type == 2 ||
                    sentMessage.message_type == 3 ||
                    sentMessage.message_type == 5 ||
                    sentMessage.message_type == 35)
        ) {
            // Group sends go through sendCustomMessageTo with the group, user_fake_id and
            // shadow_anchor_id values and the virtual tracker; one-to-one sends use the real
            // tracker.
            if (chatPresenter.isGroupChat()) {
                // 群聊
                IMCoreManager.getInstance().sendCustomMessageTo(sentMessage.group_id, sentMessage.user_fake_id, sentMessage.shadow_anchor_id,
                    message, VirtualAnchorReplyTracker(
                        message,
                        chatPresenter
                    )
                )
            } else {
                // 单聊
                IMCoreManager.getInstance().sendMessageAsync("${chatPresenter.currentUserId}", sentMessage,
                    RealAnchorReplyTracker(sentMessage, chatPresenter)
                )
            }
        }
    }
}
