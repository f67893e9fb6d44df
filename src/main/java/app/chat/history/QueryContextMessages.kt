package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * Loads up to 10 messages of the pivot's group and member scope at or
 * before the pivot's timestamp, excluding the pivot itself, sorted
 * ascending and parsed for display.
 */
internal class QueryContextMessages(
    private val message: IMMessage,
    private val repository: IMCoreManager,
) : () -> List<IMMessage>? {
    override fun invoke(): List<IMMessage>? {
        val messageDao = DatabaseHolder.getInstance().messageDao()
        // Newest-first ordering with limit picks the 10 rows nearest the pivot. le keeps rows with
        // the same timestamp, and notEq drops the pivot.
        val results = messageDao.queryBuilder()
            .where(
                IMMessageDao.Properties.Group_id.eq(message.group_id),
                IMMessageDao.Properties.User_fake_id.eq(message.user_fake_id),
                IMMessageDao.Properties.Shadow_anchor_id.eq(message.shadow_anchor_id),
                IMMessageDao.Properties.Time_stamp.le(message.time_stamp),
                IMMessageDao.Properties.Message_id.notEq(message.message_id)
            )
            .orderDesc(IMMessageDao.Properties.Time_stamp)
            .limit(10)
            .list()
        // Flips the result to ascending for display. Lists of zero or one rows need no sort.
        if (results != null && results.size > 1) {
            results.sortWith(contextMessageComparator())
        }
        // Parses each entity in place; the returned list holds the parsed objects.
        results?.forEach { repository.parseMessageContent(it) }
        return results
    }
}
