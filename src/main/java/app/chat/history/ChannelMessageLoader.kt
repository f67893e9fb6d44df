package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * The latest text the user (userId) received in the channel, parsed: the message whose reply window
 * the expiry check reads; an empty list when there is none.
 */
internal class ChannelMessageLoader(
    private val userId: String?,
    private val channelId: String,
    private val repository: IMCoreManager,
) : () -> List<IMMessage>? {
    override fun invoke(): List<IMMessage>? {
        val messages = DatabaseHolder.getInstance().messageDao().queryBuilder()
            .where(
                IMMessageDao.Properties.Channel_id.eq(channelId),
                IMMessageDao.Properties.Receiver_id.eq(userId),
                IMMessageDao.Properties.Message_type.eq(1)
            )
            .orderDesc(IMMessageDao.Properties.Time_stamp)
            .limit(1)
            .list()
        messages?.forEach { repository.parseMessageContent(it) }
        return messages
    }
}
