package com.dalsavan.app.ui.play

import android.widget.TextView
import com.dalsavan.common.TimeUtils

/** MatchMessage countdown listener. Ticks once per second, decrementing the remaining seconds and
 * re-formatting the refresh-timer text. When it reaches zero it re-requests the data. */
internal class MatchMessageCountdownListener(
    private val activity: MatchMessageDataActivity,
) : Function1<Long, Unit> {

    override fun invoke(emit: Long) {
        // For example, emit 30 gives 29, shown from 29000 ms. When emit is at most 1, data is
        // re-requested and the text is still updated.
        val updatedTime = emit - 1
        if (updatedTime <= 0) {
            activity.requestData()
        }
        val binding = activity.binding
        val text = TimeUtils.formatCountdown(updatedTime * 1000)
        (binding.text1 as TextView).text = text
    }
}
