/*
 * Adapts a plain message lambda into a named function type, forwarding each message unchanged.
 */
package app.chat.history

import com.dalsavan.im.entity.IMMessage

/**
 * Functional message callback wrapper.
 */
internal class MessageHandler(
    private val handler: (IMMessage) -> Unit
) : (IMMessage) -> Unit {
    override fun invoke(message: IMMessage) {
        handler(message)
    }
}
