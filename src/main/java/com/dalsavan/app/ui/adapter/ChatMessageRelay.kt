/*
 * Relays each IMMessage to the adapter listener's handleCallRecordClick, doing exactly what
 * ChatMessageForwarder does; nothing happens without a clickListener.
 */
package com.dalsavan.app.ui.adapter

import com.dalsavan.im.entity.IMMessage

class ChatMessageRelay(private val adapter: ChatAdapter) : (IMMessage) -> Unit {
    override fun invoke(msg: IMMessage) {
        adapter.clickListener?.handleCallRecordClick(msg)
    }
}
