package app.chat.history

import com.dalsavan.im.entity.Conversation
import im.database.ConversationDao

/**
 * The page of the same user's conversations older than the given one, newest first.
 */
internal class ConversationPageLoader(private val last: Conversation) : () -> MutableList<Conversation> {
    override fun invoke(): MutableList<Conversation> {
        return conversationDao().queryBuilder()
            .where(
                ConversationDao.Properties.User_id.eq(last.user_id),
                ConversationDao.Properties.Time_stamp.lt(last.time_stamp)
            )
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .limit(CONVERSATION_PAGE_SIZE)
            .list()
    }
}
