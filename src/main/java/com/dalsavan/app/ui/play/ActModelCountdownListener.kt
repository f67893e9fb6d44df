package com.dalsavan.app.ui.play

import com.dalsavan.common.TimeUtils
import com.dalsavan.social.R

/** ActModel countdown tick. On each emitted second it decrements the remaining time, refreshes the
 * countdown text, and — once it reaches zero — reloads the activity data. */
internal class ActModelCountdownListener(
    private val activity: ActModelActivity,
) : Function1<Long, Unit> {

    override fun invoke(tick: Long) {
        // For example, tick 61 gives 60, which is formatted from 60000 ms.
        val remainingSeconds = tick - 1
        // Data is reloaded whenever tick is at most 1. The text is still updated for that tick.
        if (remainingSeconds <= 0) {
            activity.getData()
        }
        activity.binding.tvCountDown.text =
            activity.getString(
                R.string.str_next_update_time_value,
                TimeUtils.formatCountdown(remainingSeconds * 1000).toString()
            )
    }
}
