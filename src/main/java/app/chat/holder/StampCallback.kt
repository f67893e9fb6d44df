/*
 * Ignores the received stamp value and re-runs the holder's payload binding for the stored
 * position and message.
 */
package app.chat.holder

import com.dalsavan.im.entity.IMMessage

class StampCallback(
    private val holder: PostRewardHolder,
    private val position: Int,
    private val imMessage: IMMessage
) : (Long) -> Unit {

    override fun invoke(stamp: Long) {
        holder.bindPayload(position, imMessage)
    }
}
