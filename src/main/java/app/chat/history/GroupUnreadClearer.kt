package app.chat.history

import com.dalsavan.im.entity.Conversation

/**
 * Marks a group conversation read.
 */
internal class GroupUnreadClearer(
    private val channelId: String,
    private val groupId: String?,
    private val core: IMCoreManager,
) : () -> Conversation? {
    override fun invoke(): Conversation? = clearUnread(channelId, conversationOwnerId(core))
}
