package app.chat.history

import com.dalsavan.im.listener.GroupConversationListListener
import com.dalsavan.im.entity.Conversation

/**
 * Hands the loaded conversations to the listener, if there is one.
 */
internal class GroupConversationPageResult(private val callback: GroupConversationListListener?) : (MutableList<Conversation>) -> Unit {
    override fun invoke(conversations: MutableList<Conversation>) {
        callback?.onConversationListLoaded(conversations)
    }
}
