package app.chat.history

import com.dalsavan.im.entity.Conversation
import im.database.ConversationDao

/**
 * All of the user's conversations, newest first; none for an empty id.
 */
internal class ConversationListQuery(private val userId: String?) : () -> MutableList<Conversation> {
    override fun invoke(): MutableList<Conversation> {
        if (userId.isNullOrEmpty()) return mutableListOf()
        return conversationDao().queryBuilder()
            .where(ConversationDao.Properties.User_id.eq(userId))
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .list()
    }
}
