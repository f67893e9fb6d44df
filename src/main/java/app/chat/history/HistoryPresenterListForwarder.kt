package app.chat.history

import com.dalsavan.app.presenter.PendingSendRetryListener
import com.dalsavan.im.entity.IMMessage

/** Forwards a loaded message list to a [PendingSendRetryListener]. */
internal class HistoryPresenterListForwarder(
    private val presenter: PendingSendRetryListener,
) : (List<IMMessage>?) -> Unit {
    override fun invoke(messages: List<IMMessage>?) {
        // A null result is passed on as null, not as an empty list.
        presenter.onMessagesLoaded(messages)
    }
}
