/*
 * Queries the conversation table for the given user id, newest time stamp first, and returns at
 * most CONVERSATION_PAGE_SIZE rows, which is 20.
 */
package app.chat.history

import com.dalsavan.im.entity.Conversation
import im.database.ConversationDao

/**
 * The newest page of the user's conversations, newest first.
 */
internal class ConversationPageQuery(private val userId: String) : () -> MutableList<Conversation> {
    override fun invoke(): MutableList<Conversation> {
        return conversationDao().queryBuilder()
            .where(ConversationDao.Properties.User_id.eq(userId))
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .limit(CONVERSATION_PAGE_SIZE)
            .list()
    }
}
