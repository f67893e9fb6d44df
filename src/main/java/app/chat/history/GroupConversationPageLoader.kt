package app.chat.history

import com.dalsavan.im.entity.Conversation
import im.database.ConversationDao

/**
 * The conversations of one group, newest first.
 */
internal class GroupConversationPageLoader(private val groupId: String) : () -> MutableList<Conversation> {
    override fun invoke(): MutableList<Conversation> {
        return conversationDao().queryBuilder()
            .where(ConversationDao.Properties.Group_id.eq(groupId))
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .limit(CONVERSATION_PAGE_SIZE)
            .list()
    }
}
