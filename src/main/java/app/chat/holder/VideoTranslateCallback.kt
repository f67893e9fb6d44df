/*
 * Same flow as TextTranslateCallback, but for a TextMessageHolder. It removes the id from
 * lazyHelper so the message can be translated again, writes the translation into the TextMessage,
 * syncs it, and asks a bound ChatAdapter to update the row.
 */
package app.chat.holder

import app.chat.history.IMCoreManager
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.ui.adapter.ChatAdapter
import com.dalsavan.common.TranslateUtils
import com.dalsavan.im.entity.IMMessage

class VideoTranslateCallback(
    val owner: TextMessageHolder,
    val message: IMMessage,
    val textMessage: TextMessage?,
) : TranslateUtils.TranslateResult {
    override fun onResult(translatedText: String) {
        owner.lazyHelper.value.remove(message.message_id)
        val mutableMessage = textMessage?.apply { translation = translatedText }
        message.setMessage(mutableMessage)
        IMCoreManager.instance.syncMessage(message)
        (owner.bindingAdapter as ChatAdapter?)?.updateMessage(message)
    }
}
