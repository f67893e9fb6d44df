/*
 * Handles taps on call-record rows by casting the holder according to kind (0 received, anything
 * else sent) and, only when duration is positive, passing the message to that holder's
 * clickListener.
 */
package app.chat.holder

import android.view.View
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage

class ClickDispatcher(
    val duration: Long,
    val holder: BaseChatHolder<*>,
    val message: IMMessage,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {

        when (kind) {

            0 -> with(holder as ReceivedCallRecordHolder) {

                // A duration of 0 or less ignores the tap.
                if (duration > 0) {
                    clickListener?.invoke(message)
                }
            }

            else -> with(holder as SentCallRecordHolder) {

                if (duration > 0) {
                    clickListener?.invoke(message)
                }
            }
        }
    }
}
