package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * The latest message the peer sent in the channel, parsed; an empty list when there is none.
 */
internal class ChannelMessageLoader(
    private val peerId: String?,
    private val channelId: String,
    private val repository: IMCoreManager,
) : () -> List<IMMessage>? {
    override fun invoke(): List<IMMessage>? {
        val messages = DatabaseHolder.getInstance().messageDao().queryBuilder()
            .where(
                IMMessageDao.Properties.Channel_id.eq(channelId),
                IMMessageDao.Properties.Sender_id.eq(peerId)
            )
            .orderDesc(IMMessageDao.Properties.Time_stamp)
            .limit(1)
            .list()
        messages?.forEach { repository.parseMessageContent(it) }
        return messages
    }
}
