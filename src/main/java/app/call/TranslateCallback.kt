/*
 * Receives the translated text for one message, stores it on the message's TextMessage, and
 * refreshes the matching row in the adapter bound to the holder. The row is found again by message
 * id, because the holder's position may have changed.
 */
package app.call

import com.dalsavan.app.im.TextMessage
import com.dalsavan.common.TranslateUtils
import com.dalsavan.im.entity.IMMessage

/**
 * 翻译完成后写回消息内容，并刷新列表中对应的那一行。
 */
class TranslateCallback(
    private val adapter: CallMessageAdapter,
    private val message: IMMessage,
    private val text: TextMessage?,
    private val holder: CallMessageAdapter.TranslateViewHolder
) : TranslateUtils.TranslateResult {
    override fun onResult(translation: String) {
        // The message's pending entry in the adapter's translations map is removed by message id.
        adapter.translations.value
            .remove(message.message_id)
        text?.translation = translation
        // If text is null, the message body is set to null.
        message.message = text

        // 按消息 id 从后向前查找其在列表中的下标，再刷新该行
        val boundAdapter = holder.getBindingAdapter() as CallMessageAdapter?
        if (boundAdapter != null) {
            // Locking the list keeps the search and the set together while other code holds the
            // same lock.
            synchronized(boundAdapter.messages) {
                val id = message.getMessage_id()
                var idx = -1
                // The search runs from the end, so with duplicate ids the last match is updated.
                // If there is no match, idx stays -1 and no row is refreshed.
                var i = boundAdapter.messages.size - 1
                while (i >= 0) {
                    if (((boundAdapter.messages.get(i) as IMMessage).message_id == id)) {
                        idx = i
                        break
                    }
                    i--
                }
                if (idx >= 0) {
                    boundAdapter.messages.set(idx, message)
                    // The message is passed as the payload, which allows a partial rebind of that
                    // row.
                    boundAdapter.notifyItemChanged(idx, message)
                }
            }
        }
    }

}
