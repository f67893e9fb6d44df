/*
 * Long-press listener for call-record rows that copies the message's callChannelId to the
 * clipboard, using the context of the received (kind 0) or sent (any other kind) holder.
 */
package app.chat.holder

import android.view.View
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.app.util.ChatUtils

class CopyLongClickListener(
    val message: CallRecordMessage?,
    val holder: BaseChatHolder<*>,
    val kind: Int
) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {

        when (kind) {
            0 -> with(holder as ReceivedCallRecordHolder) {
                // A null message or an empty id copies nothing.
                if (message?.callChannelId.isNullOrEmpty().not()) {
                    ChatUtils.copyToClipboard(itemView.context, message?.callChannelId ?: "")
                }
            }

            else -> with(holder as SentCallRecordHolder) {
                if (message?.callChannelId.isNullOrEmpty().not()) {
                    ChatUtils.copyToClipboard(itemView.context, message?.callChannelId ?: "")
                }
            }
        }
        // Returning true consumes the long press even when nothing was copied.
        return true
    }
}
