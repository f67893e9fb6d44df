/*
 * Sends the chosen quick reply through the chat activity, then logs Quick_send with the reply's
 * content and its type.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.QuickReplyItemEntity
import com.evlato.event.Analytics

class QuickReplyClickCallback(
    private val activity: ChatActivity
) : (QuickReplyItemEntity) -> Unit {

    override fun invoke(it: QuickReplyItemEntity) {
        activity.sendQuickReply(it, 0)
        val params = linkedMapOf(
            "Quick_name" to it.content,
            "Quick_type" to if (!it.is_my) "official" else "anchor"
        )
        Analytics.trackEventWithParams("Quick_send", params)
    }
}
