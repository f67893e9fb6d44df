package app.chat.history

import com.dalsavan.im.entity.IMMessage

/** Picks the first message of the result (or null when the result is
 *  empty or null) and forwards it to the callback. */
internal class FirstMessageCallback(
    private val callback: (IMMessage?) -> Unit,
) : (List<IMMessage>?) -> Unit {
    override fun invoke(result: List<IMMessage>?) {
        // getOrNull gives null for an empty list instead of throwing.
        callback(result?.getOrNull(0))
    }
}
