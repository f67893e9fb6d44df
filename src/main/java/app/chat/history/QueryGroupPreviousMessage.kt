/*
 * Finds the one stored message in a group and member scope stamped strictly before the anchor,
 * parses it and returns it, or returns null if there is none.
 */
package app.chat.history

import com.dalsavan.im.entity.IMMessage
import im.database.IMMessageDao
import storage.DatabaseHolder

/**
 * Loads the single message strictly before `message.time_stamp` in the
 * given group-member scope, passes the result (possibly null) to the
 * parser and returns it.
 */
internal class QueryGroupPreviousMessage(
    private val groupId: String?,
    private val userFakeId: String?,
    private val shadowAnchorId: String?,
    private val message: IMMessage,
    private val repository: IMCoreManager,
) : () -> IMMessage? {
    override fun invoke(): IMMessage? {
        val messageDao = DatabaseHolder.getInstance().messageDao()
        val anchor = message
        val gid = groupId
        var payload: IMMessage? = null
        if (!gid.isNullOrEmpty()) {
            // Descending order with a limit of 1 picks the latest earlier message: with stamps 10,
            // 20 and 30 and the anchor at 30, it returns the message at 20, because lt also leaves
            // out any message with an equal stamp.
            val results = messageDao.queryBuilder()
                .where(
                    IMMessageDao.Properties.Group_id.eq(gid),
                    IMMessageDao.Properties.User_fake_id.eq(userFakeId),
                    IMMessageDao.Properties.Shadow_anchor_id.eq(shadowAnchorId),
                    IMMessageDao.Properties.Time_stamp.lt(anchor.time_stamp)
                )
                .orderDesc(IMMessageDao.Properties.Time_stamp)
                .limit(1)
                .list()
            if (!results.isNullOrEmpty()) {
                payload = results[0]
            }
        }
        // parseMessageContent is called even when payload is null, which happens when groupId is
        // blank or no earlier message exists.
        repository.parseMessageContent(payload)
        return payload
    }
}
