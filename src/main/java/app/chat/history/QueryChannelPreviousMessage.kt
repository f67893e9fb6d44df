package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * Loads the single message strictly before `message.time_stamp` in the
 * anchor's channel, excluding the anchor itself, passes the result
 * (possibly null) to the parser and returns it.
 */
internal class QueryChannelPreviousMessage(
    private val channelId: String?,
    private val message: IMMessage,
    private val repository: IMCoreManager,
) : () -> IMMessage? {
    override fun invoke(): IMMessage? {
        val messageDao = DatabaseHolder.getInstance().messageDao()
        val anchor = message
        var payload: IMMessage? = null
        val cid = channelId
        // channelId only gates the query; the filter itself uses anchor.channel_id.
        if (!cid.isNullOrEmpty()) {
            val results = messageDao.queryBuilder()
                .where(
                    IMMessageDao.Properties.Channel_id.eq(anchor.channel_id),
                    IMMessageDao.Properties.Time_stamp.lt(anchor.time_stamp),
                    IMMessageDao.Properties.Message_id.notEq(anchor.message_id)
                )
                .orderDesc(IMMessageDao.Properties.Time_stamp)
                .limit(1)
                .list()
            if (!results.isNullOrEmpty()) {
                payload = results[0]
            }
        }
        // Runs even when no row was found, passing null to the parser.
        repository.parseMessageContent(payload)
        return payload
    }
}
