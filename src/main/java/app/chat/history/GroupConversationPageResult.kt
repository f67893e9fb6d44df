package app.chat.history

import com.dalsavan.im.listener.GroupConversationListListener
import com.dalsavan.im.entity.GroupConversation

/**
 * Hands the loaded group conversations to the listener, if there is one.
 */
internal class GroupConversationPageResult(private val callback: GroupConversationListListener?) : (MutableList<GroupConversation>) -> Unit {
    override fun invoke(conversations: MutableList<GroupConversation>) {
        callback?.onConversationListLoaded(conversations)
    }
}
