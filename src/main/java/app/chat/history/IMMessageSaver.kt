package app.chat.history

import com.dalsavan.im.entity.IMMessage
import storage.DatabaseHolder

/**
 * Stores the pending message and gives it back for the send action.
 */
internal class IMMessageSaver(
    private val message: IMMessage,
    private val core: IMCoreManager,
) : () -> IMMessage {
    override fun invoke(): IMMessage {
        DatabaseHolder.getInstance().messageDao().insertOrReplace(message)
        return message
    }
}
