/*
 * Fetches the ten newest stored messages of one group that match both userFakeId and
 * shadowAnchorId and are stamped no later than now, then returns them oldest first with their
 * content parsed.
 */
package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * Loads the newest 10 member-scoped messages for a group, sorted ascending,
 * and parses each one. Returns null if [groupId] is blank.
 */
internal class QueryGroupHistory(
    private val groupId: String?,
    private val userFakeId: String?,
    private val shadowAnchorId: String?,
    private val repository: IMCoreManager,
) : () -> List<IMMessage>? {
    override fun invoke(): List<IMMessage>? {
        val messageDao = DatabaseHolder.getInstance().messageDao()
        val gid = groupId
        // Only a null or empty groupId skips the query and returns null; the other two ids go into
        // the filter unchanged.
        val messages = if (!gid.isNullOrEmpty()) {
            val now = System.currentTimeMillis()
            messageDao.queryBuilder()
                .where(
                    IMMessageDao.Properties.Group_id.eq(gid),
                    IMMessageDao.Properties.User_fake_id.eq(userFakeId),
                    IMMessageDao.Properties.Shadow_anchor_id.eq(shadowAnchorId),
                    IMMessageDao.Properties.Time_stamp.le(now)
                )
                .orderDesc(IMMessageDao.Properties.Time_stamp)
                .offset(0)
                .limit(10)
                .list()
        } else null
        // The descending order lets the limit keep the newest ten, and this sort turns them
        // ascending for display.
        if (messages != null && messages.size > 1) {
            messages.sortWith(groupMessageComparator())
        }
        messages?.forEach { repository.parseMessageContent(it) }
        return messages
    }
}
