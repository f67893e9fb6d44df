package app.chat.history

import com.dalsavan.app.presenter.PendingSendCheckListener
import com.dalsavan.im.entity.IMMessage

/** Forwards a loaded message list to a [PendingSendCheckListener]. */
internal class ChatPresenterListForwarder(
    private val presenter: PendingSendCheckListener?,
) : (List<IMMessage>?) -> Unit {
    override fun invoke(messages: List<IMMessage>?) {
        // A null result is passed on as null, not as an empty list.
        presenter?.onMessagesLoaded(messages)
    }
}
