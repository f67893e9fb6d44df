package app.chat.history

import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.listener.IMMessageListCallback

/** Invokes the callback with the store result; null-safe when a
 *  callback wasn't supplied by the caller. */
internal class ForwardListToCallback(
    private val callback: IMMessageListCallback?,
) : (List<IMMessage>?) -> Unit {
    override fun invoke(result: List<IMMessage>?) {
        // Without a callback the result is dropped, though the query has already run.
        callback?.onMessagesLoaded(result)
    }
}
