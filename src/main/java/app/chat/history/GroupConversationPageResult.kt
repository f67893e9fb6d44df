package app.chat.history

import com.dalsavan.app.presenter.ChatGroupConversationListener
import com.dalsavan.im.entity.Conversation

/**
 * Hands the loaded conversations to the listener, if there is one.
 */
internal class GroupConversationPageResult(private val callback: ChatGroupConversationListener?) : (MutableList<Conversation>) -> Unit {
    override fun invoke(conversations: MutableList<Conversation>) {
        callback?.onConversationListLoaded(conversations)
    }
}
