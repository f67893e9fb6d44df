/*
 * Receives a possibly null last message and reports the incoming message through
 * MainPresenter.trackReceiveMessage, passing the current user's uid as the final argument.
 */
package com.dalsavan.app.presenter

import app.store.UserFileStore
import com.dalsavan.im.entity.IMMessage

class ImMessageUserHandler(private val presenter: MainPresenter, private val message: IMMessage) :
    (IMMessage?) -> Unit {
    override fun invoke(lastMessage: IMMessage?) {
        // With no last message, the type is -1 and the sender tag is empty; otherwise the sender
        // is tagged anchor when it matches the current user's uid, else user.
        if (lastMessage == null) {
            MainPresenter.trackReceiveMessage(
                message,
                -1, "",
                UserFileStore.getInstance().getUid().toString()
            )

        } else {
            MainPresenter.trackReceiveMessage(
                message,
                lastMessage.message_type,
                if (lastMessage.sender_id == UserFileStore.getInstance().getUid().toString()) "anchor" else "user",
                UserFileStore.getInstance().getUid().toString()
            )
        }
    }
}
