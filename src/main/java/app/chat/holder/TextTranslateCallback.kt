/*
 * Receives the translated text for a request started from a TextMessageViewHolder. It clears the
 * pending mark, stores the text on the captured TextMessage, syncs the message through
 * IMCoreManager, and asks the holder's ChatAdapter, when there is one, to update the row.
 */
package app.chat.holder

import app.chat.history.IMCoreManager
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.ui.adapter.ChatAdapter
import com.dalsavan.common.TranslateUtils
import com.dalsavan.im.entity.IMMessage

class TextTranslateCallback(
    val owner: TextMessageViewHolder,
    val message: IMMessage,
    val textMessage: TextMessage?,
) : TranslateUtils.TranslateResult {
    override fun onResult(translatedText: String) {
        owner.translationCache.value.remove(message.message_id)
        val mutableMessage = textMessage?.apply { translation = translatedText }
        message.setMessage(mutableMessage)
        IMCoreManager.instance.syncMessage(message)
        (owner.bindingAdapter as ChatAdapter?)?.updateMessage(message)
    }
}
