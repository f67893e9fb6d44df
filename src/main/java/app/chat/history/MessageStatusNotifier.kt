package app.chat.history

import android.os.Handler
import android.os.Looper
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
        // This runs on the io scheduler; the listeners update views, so they are told on the main thread.
        Handler(Looper.getMainLooper()).post { notifyListeners(message) }
    }

    private fun notifyListeners(message: IMMessage) {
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
