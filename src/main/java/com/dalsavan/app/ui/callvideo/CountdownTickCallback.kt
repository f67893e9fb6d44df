package com.dalsavan.app.ui.callvideo

/**
 * Handles one tick of the ten-second countdown that CountdownTask starts on the dialing view. The
 * tick counts from 0, so tick 3 shows "7s". At tick 9 the text is cleared, the buttons come back
 * and the countdown is disposed.
 */
internal class CountdownTickCallback(private val holder: CallActivity.MakeCallHolder) : (Any?) -> Any? {
    override fun invoke(tick: Any?): Any? {
        val elapsed = tick as Long
        holder.binding?.connectionWaitTv?.text = "${10L - elapsed}s"
        if (elapsed + 1 >= 10) {
            holder.callDisplay(true)
            holder.binding?.connectionWaitTv?.text = ""
            holder.disposable?.dispose()
        }
        return Unit
    }
}
