package app.chat.history

import com.dalsavan.im.entity.IMMessage

/**
 * Wraps a functional listener for messages.
 */
internal class MessageListener(
    private val listener: (IMMessage) -> Unit
) : (IMMessage) -> Unit {
    override fun invoke(message: IMMessage) {
        // Runs synchronously; any exception from the listener reaches the caller.
        listener(message)
    }
}
