package app.chat.history

import com.dalsavan.im.entity.IMMessage

/**
 * After a message is stored: with dispatch set, its conversation is updated and the message goes
 * to the message listeners as a new one.
 */
internal class MessageSendAction(
    private val dispatch: Boolean,
    private val core: IMCoreManager,
) : (IMMessage) -> Unit {
    override fun invoke(message: IMMessage) {
        if (!dispatch) return
        core.submitTask(UpdateConversation(message, core), FetchConversations(true, core))
        IMCoreManager.dispatchMessage(message, core)
    }
}
