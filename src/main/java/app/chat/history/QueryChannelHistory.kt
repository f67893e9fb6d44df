/*
 * Fetches a channel's ten newest stored messages stamped no later than the current time, puts them
 * in oldest-first order and parses each one for display.
 */
package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * Loads the newest 10 messages for a channel, sorted ascending, and parses
 * each one. Returns null if [channelId] is blank.
 */
internal class QueryChannelHistory(
    private val channelId: String?,
    private val repository: IMCoreManager,
) : () -> List<IMMessage>? {
    override fun invoke(): List<IMMessage>? {
        val messageDao = DatabaseHolder.getInstance().messageDao()
        val cid = channelId
        // A null or empty channelId skips the query, and the method then returns null rather than
        // an empty list.
        val messages = if (!cid.isNullOrEmpty()) {
            // Messages stamped later than the current clock time are left out.
            val now = System.currentTimeMillis()
            messageDao.queryBuilder()
                .where(
                    IMMessageDao.Properties.Channel_id.eq(cid),
                    IMMessageDao.Properties.Time_stamp.le(now)
                )
                .orderDesc(IMMessageDao.Properties.Time_stamp)
                .offset(0)
                .limit(10)
                .list()
        } else null
        // The query sorts newest first so that the limit keeps the latest ten; this sort reverses
        // them to ascending order, so stamps 30, 20, 10 become 10, 20, 30.
        if (messages != null && messages.size > 1) {
            messages.sortWith(channelMessageComparator())
        }
        messages?.forEach { repository.parseMessageContent(it) }
        return messages
    }
}
