package app.chat.history

import com.dalsavan.im.entity.CustomNotify
import com.dalsavan.im.entity.IMMessage

/**
 * Consumes the output of [ParseRtmMessage]: hands custom notifies to the
 * registered listeners; for messages, schedules the follow-up work for
 * storable ones, then dispatches them.
 */
internal class DispatchParsedMessage(
    private val repository: IMCoreManager,
) : (Any?) -> Unit {
    override fun invoke(parsed: Any?) {
        // Null covers an unmatched notify type and a message that failed to parse.
        if (parsed == null) return
        when (parsed) {
            is CustomNotify -> {
                // Locks the listener collection while iterating over it. A listener whose weak
                // target was collected is skipped.
                synchronized(repository.presenterListeners) {
                    for (weakRef in repository.presenterListeners) {
                        weakRef.get()?.onNotify(parsed)
                    }
                }
            }
            is IMMessage -> {
                val msgContent = parsed.message
                // Uses the same intoDb check as the parser, so conversation updates follow only
                // rows that were stored.
                if (msgContent != null && msgContent.intoDb()) {
                    repository.submitTask(
                        updater = UpdateConversation(parsed, repository),
                        callback = FetchConversations(true, repository)
                    )
                }
                // Every parsed message is dispatched, whether or not it was stored.
                IMCoreManager.dispatchMessage(parsed, repository)
            }
        }
    }
}
