/*
 * Fetches the newest stored message exchanged with one peer, matching it as sender or receiver,
 * sorted by timestamp descending and limited to one row.
 */
package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * Loads the latest message sent to or received from the given peer.
 */
internal class LatestMessageLoader(
    private val peerId: String
) : () -> IMMessage? {
    override fun invoke(): IMMessage? {
        val holder = DatabaseHolder.get()
        // An empty peer id returns null without querying, though the holder is still fetched
        // first.
        if (peerId.isEmpty()) return null

        return holder.messageDao().queryBuilder()
            .whereOr(
                IMMessageDao.Properties.Sender_id.eq(peerId),
                IMMessageDao.Properties.Receiver_id.eq(peerId)
            )
            .orderDesc(IMMessageDao.Properties.Time_stamp)
            .limit(1)
            .list()
            ?.firstOrNull()
    }
}
