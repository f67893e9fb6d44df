package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * Loads up to 10 messages of the pivot's channel at or before the pivot's
 * timestamp, excluding the pivot itself, sorted ascending and parsed for display.
 */
internal class QueryChannelContext(
    private val message: IMMessage,
    private val repository: IMCoreManager,
) : () -> List<IMMessage>? {
    override fun invoke(): List<IMMessage>? {
        val messageDao = DatabaseHolder.getInstance().messageDao()
        // Newest first with limit 10 takes the rows nearest the pivot. le keeps rows with the same
        // timestamp, and notEq removes the pivot.
        val results = messageDao.queryBuilder()
            .where(
                IMMessageDao.Properties.Channel_id.eq(message.channel_id),
                IMMessageDao.Properties.Time_stamp.le(message.time_stamp),
                IMMessageDao.Properties.Message_id.notEq(message.message_id)
            )
            .orderDesc(IMMessageDao.Properties.Time_stamp)
            .limit(10)
            .list()
        // Turns the result ascending for display.
        if (results != null && results.size > 1) {
            results.sortWith(channelContextComparator())
        }
        // Parses each entity in place.
        results?.forEach { repository.parseMessageContent(it) }
        return results
    }
}
