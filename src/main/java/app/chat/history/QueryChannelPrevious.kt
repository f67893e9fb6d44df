package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * Loads the newest 2 messages strictly before `message.time_stamp` in
 * the anchor's channel, excluding the anchor itself, and parses each one.
 * Returns null when [channelId] is blank.
 */
internal class QueryChannelPrevious(
    private val channelId: String?,
    private val message: IMMessage,
    private val repository: IMCoreManager,
) : () -> List<IMMessage>? {
    override fun invoke(): List<IMMessage>? {
        val messageDao = DatabaseHolder.getInstance().messageDao()
        val anchor = message
        // channelId only gates the query; the filter itself uses anchor.channel_id.
        val payloads = if (!channelId.isNullOrEmpty()) {
            messageDao.queryBuilder()
                .where(
                    IMMessageDao.Properties.Channel_id.eq(anchor.channel_id),
                    IMMessageDao.Properties.Time_stamp.lt(anchor.time_stamp),
                    IMMessageDao.Properties.Message_id.notEq(anchor.message_id)
                )
                .orderDesc(IMMessageDao.Properties.Time_stamp)
                .limit(2)
                .list()
        } else null
        // The rows are not re-sorted, so they stay newest first and index 0 is the nearest earlier
        // row.
        payloads?.forEach { repository.parseMessageContent(it) }
        return payloads
    }
}
