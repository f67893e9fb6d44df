package app.chat.history

import com.dalsavan.im.entity.Conversation

/**
 * Marks a one-to-one conversation read.
 */
internal class UnreadCountResetter(
    private val channelId: String,
    private val core: IMCoreManager,
) : () -> Conversation? {
    override fun invoke(): Conversation? = clearUnread(channelId, conversationOwnerId(core))
}
