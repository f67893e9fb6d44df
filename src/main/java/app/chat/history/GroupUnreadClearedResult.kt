package app.chat.history

import com.dalsavan.im.entity.Conversation

/**
 * Tells the conversation listeners about the conversation just marked read.
 */
internal class GroupUnreadClearedResult(private val core: IMCoreManager) : (Conversation?) -> Unit {
    override fun invoke(conversation: Conversation?) {
        IMCoreManager.dispatchConversation(core, conversation)
    }
}
