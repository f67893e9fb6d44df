/*
 * Fetches the two newest stored messages of one group and member scope stamped no later than now,
 * and returns them oldest first with their content parsed; a blank groupId returns null.
 */
package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * Loads the newest 2 member-scoped messages for a group, sorted ascending,
 * and parses each one. Returns null if [groupId] is blank.
 */
internal class QueryGroupLatest(
    private val groupId: String?,
    private val userFakeId: String?,
    private val shadowAnchorId: String?,
    private val repository: IMCoreManager,
) : () -> List<IMMessage>? {
    override fun invoke(): List<IMMessage>? {
        val messageDao = DatabaseHolder.getInstance().messageDao()
        val gid = groupId
        val messages = if (!gid.isNullOrEmpty()) {
            val now = System.currentTimeMillis()
            // Unlike the ten-message history query, this one has no offset call; the limit of 2
            // after descending order keeps only the latest pair.
            messageDao.queryBuilder()
                .where(
                    IMMessageDao.Properties.Group_id.eq(gid),
                    IMMessageDao.Properties.User_fake_id.eq(userFakeId),
                    IMMessageDao.Properties.Shadow_anchor_id.eq(shadowAnchorId),
                    IMMessageDao.Properties.Time_stamp.le(now)
                )
                .orderDesc(IMMessageDao.Properties.Time_stamp)
                .limit(2)
                .list()
        } else null
        // If the two results are stamped 50 and 40, the sort gives 40 then 50; a single result
        // stays as it is.
        if (messages != null && messages.size > 1) {
            messages.sortWith(groupLatestComparator())
        }
        messages?.forEach { repository.parseMessageContent(it) }
        return messages
    }
}
