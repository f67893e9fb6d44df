package app.chat.history

import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status

/**
 * Tells the send-result listeners how a message's send ended: by its status, SUCCESS, FAIL or
 * still SENDING. code and msg are the server's answer.
 */
internal class MessageStatusNotifier(
    private val core: IMCoreManager,
    private val code: Int,
    private val msg: String?,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val message = item as? IMMessage ?: return
        synchronized(core.sendResultListeners) {
            for (ref in core.sendResultListeners) {
                val listener = ref.get() ?: continue
                when (message.status) {
                    Status.SUCCESS -> listener.onSendSuccess(message)
                    Status.SENDING -> listener.onSending(message)
                    else -> listener.onSendFailed(message)
                }
            }
        }
    }
}
