package app.chat.history

import com.dalsavan.im.entity.IMMessage
import storage.DatabaseHolder

/**
 * Stores the message, replacing the row with the same id.
 */
internal class MessageSaver(private val message: IMMessage) : () -> Long {
    override fun invoke(): Long {
        return DatabaseHolder.getInstance().messageDao().insertOrReplace(message)
    }
}
