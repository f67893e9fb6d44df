package app.chat.history

import app.store.UserFileStore
import com.dalsavan.im.entity.Conversation
import database.ConversationDbHolder
import im.database.ConversationDao

/**
 * Conversation page size for the list screens.
 */
internal const val CONVERSATION_PAGE_SIZE = 20

/**
 * The id conversations are stored under: the IM login id, else the signed-in uid.
 */
internal fun conversationOwnerId(core: IMCoreManager): String {
    return core.userId ?: UserFileStore.getInstance().getUid().toString()
}

internal fun conversationDao(): ConversationDao = ConversationDbHolder.getInstance().conversationDao

/**
 * Sets a conversation's unread count to zero and stores it; null when no row has that channel.
 */
internal fun clearUnread(channelId: String, userId: String): Conversation? {
    val conversation = conversationDao().queryBuilder()
        .where(
            ConversationDao.Properties.Channel_id.eq(channelId),
            ConversationDao.Properties.User_id.eq(userId)
        )
        .limit(1)
        .list()
        .firstOrNull() ?: return null
    conversation.unread_count = 0
    conversationDao().insertOrReplace(conversation)
    return conversation
}
