package app.chat.history

import com.dalsavan.im.listener.ConversationListListener
import com.dalsavan.im.entity.Conversation

/**
 * Hands the loaded conversations to the listener, if there is one.
 */
internal class ConversationPageResult(private val callback: ConversationListListener?) : (MutableList<Conversation>) -> Unit {
    override fun invoke(conversations: MutableList<Conversation>) {
        callback?.onConversationListLoaded(conversations)
    }
}
