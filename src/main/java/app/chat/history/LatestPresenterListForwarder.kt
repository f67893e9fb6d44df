package app.chat.history

import com.dalsavan.app.presenter.PendingSendRefreshListener
import com.dalsavan.im.entity.IMMessage

/** Forwards a loaded message list to a [PendingSendRefreshListener]. */
internal class LatestPresenterListForwarder(
    private val presenter: PendingSendRefreshListener?,
) : (List<IMMessage>?) -> Unit {
    override fun invoke(messages: List<IMMessage>?) {
        // A null result is passed on as null, not as an empty list.
        presenter?.onMessagesLoaded(messages)
    }
}
