package app.chat.history

import com.dalsavan.im.entity.IMMessage

/** Forwards a single, possibly null, [IMMessage] to the callback. */
internal class MessageForwarder(
    private val callback: (IMMessage?) -> Unit,
) : (IMMessage?) -> Unit {
    override fun invoke(result: IMMessage?) {
        // Passes a null result through unchanged.
        callback(result)
    }
}
