package app.chat.history

import com.dalsavan.im.entity.IMMessage

/** Picks the first message of the result (or null when the result is
 *  empty or null) and hands it to the callback. */
internal class FirstMessageForwarder(
    private val callback: (IMMessage?) -> Unit,
) : (List<IMMessage>?) -> Unit {
    override fun invoke(result: List<IMMessage>?) {
        // getOrNull gives null for an empty list instead of throwing.
        callback(result?.getOrNull(0))
    }
}
