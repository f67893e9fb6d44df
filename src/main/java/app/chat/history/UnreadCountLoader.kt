package app.chat.history

import im.database.ConversationDao

/**
 * The unread messages over all of the user's conversations.
 */
internal class UnreadCountLoader(private val userId: String) : () -> Int {
    override fun invoke(): Int {
        return conversationDao().queryBuilder()
            .where(ConversationDao.Properties.User_id.eq(userId))
            .list()
            .sumOf { it.unread_count }
    }
}
