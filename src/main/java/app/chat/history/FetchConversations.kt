package app.chat.history

import com.dalsavan.im.entity.Conversation

/**
 * Tells the conversation listeners about an updated conversation when notify is set.
 */
internal class FetchConversations(
    private val notify: Boolean,
    private val core: IMCoreManager,
) : (Conversation?) -> Unit {
    override fun invoke(conversation: Conversation?) {
        if (notify) {
            IMCoreManager.dispatchConversation(core, conversation)
        }
    }
}
