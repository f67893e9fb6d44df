package app.chat.history

import com.dalsavan.im.entity.Conversation
import com.dalsavan.im.entity.IMMessage
import im.database.ConversationDao

/**
 * Writes a stored message into its conversation: last message, type and time, and one more unread
 * for a message from the peer (one the user sent as a group's shadow anchor is not); a group is
 * named after the shadow anchor its incoming messages name. A message without a channel changes
 * nothing.
 */
internal class UpdateConversation(
    private val message: IMMessage,
    private val core: IMCoreManager,
) : () -> Conversation? {
    override fun invoke(): Conversation? {
        val channelId = message.channel_id
        if (channelId.isNullOrEmpty()) return null
        val ownerId = conversationOwnerId(core)
        val incoming = message.sender_id != ownerId && (message.group_id.isNullOrEmpty() || message.sender_id != message.shadow_anchor_id)
        val conversation = conversationDao().queryBuilder()
            .where(
                ConversationDao.Properties.Channel_id.eq(channelId),
                ConversationDao.Properties.User_id.eq(ownerId)
            )
            .limit(1)
            .list()
            .firstOrNull() ?: Conversation().also {
            it.channel_id = channelId
            it.user_id = ownerId
            it.unread_count = 0
        }
        if (incoming) {
            conversation.peer_id = message.sender_id
            conversation.peer_name = message.sender_name
            conversation.unread_count = conversation.unread_count + 1
        } else {
            conversation.peer_id = message.receiver_id
            conversation.peer_name = message.receiver_name
        }
        conversation.group_id = message.group_id
        if (!message.shadow_anchor_name.isNullOrEmpty()) conversation.group_name = message.shadow_anchor_name
        conversation.shadow_anchor_id = message.shadow_anchor_id
        conversation.user_fake_id = message.user_fake_id
        conversation.message_type = message.message_type
        conversation.last_message = message.message?.short_content()
        conversation.time_stamp = message.time_stamp
        conversationDao().insertOrReplace(conversation)
        return conversation
    }
}
