package app.chat.history

import com.dalsavan.app.presenter.ConversationListCleaner
import com.dalsavan.im.entity.Conversation

/**
 * Hands the loaded conversations to the listener, if there is one.
 */
internal class ConversationListQueryResult(private val callback: ConversationListCleaner?) : (MutableList<Conversation>) -> Unit {
    override fun invoke(conversations: MutableList<Conversation>) {
        callback?.onConversationListLoaded(conversations)
    }
}
