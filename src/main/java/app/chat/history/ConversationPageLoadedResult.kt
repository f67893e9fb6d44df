package app.chat.history

import com.dalsavan.app.presenter.ConversationNoUIPresenter
import com.dalsavan.im.entity.Conversation

/**
 * Hands the loaded conversations to the listener, if there is one.
 */
internal class ConversationPageLoadedResult(private val callback: ConversationNoUIPresenter?) : (MutableList<Conversation>) -> Unit {
    override fun invoke(conversations: MutableList<Conversation>) {
        callback?.onConversationListLoaded(conversations)
    }
}
