package app.chat.history

import com.dalsavan.im.entity.GroupConversation
import im.database.ConversationDao
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * The conversations of one group, newest first, each as a group member row: its conversation's last message, time
 * and unread count, with the names its latest incoming message gave (the user's fake name and the shadow anchor's).
 */
internal class GroupConversationPageLoader(private val groupId: String) : () -> MutableList<GroupConversation> {
    override fun invoke(): MutableList<GroupConversation> {
        val conversations = conversationDao().queryBuilder()
            .where(ConversationDao.Properties.Group_id.eq(groupId))
            .orderDesc(ConversationDao.Properties.Time_stamp)
            .limit(CONVERSATION_PAGE_SIZE)
            .list()
        return conversations.map { conversation ->
            val named = DatabaseHolder.getInstance().messageDao().queryBuilder()
                .where(
                    IMMessageDao.Properties.Channel_id.eq(conversation.channel_id),
                    IMMessageDao.Properties.User_fake_name.isNotNull
                )
                .orderDesc(IMMessageDao.Properties.Time_stamp)
                .limit(1)
                .list()
                .firstOrNull()
            GroupConversation(
                null, conversation.channel_id, named?.real_user_id ?: conversation.peer_id, groupId,
                conversation.group_name, conversation.shadow_anchor_id, named?.shadow_anchor_name,
                conversation.user_fake_id, named?.user_fake_name, conversation.time_stamp,
                conversation.last_message, conversation.unread_count
            )
        }.toMutableList()
    }
}
