package app.chat.history

import com.dalsavan.app.presenter.MainUnReadListener

/**
 * Publishes the unread total.
 */
internal class UnreadCountResult(private val callback: MainUnReadListener) : (Int) -> Unit {
    override fun invoke(count: Int) {
        callback.publishUnReadCount(count)
    }
}
