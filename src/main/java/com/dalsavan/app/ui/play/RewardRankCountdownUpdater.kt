/*
 * Counts down on the reward rank screen, showing the time until the next update and reloading
 * reward data once the count runs out.
 */
package com.dalsavan.app.ui.play

import android.widget.TextView
import com.dalsavan.common.TimeUtils
import com.dalsavan.social.R

class RewardRankCountdownUpdater(
    private val activity: RewardRankActivity
) : Function1<Long, Unit> {
    override fun invoke(remainingSeconds: Long) {
        val secondsLeft = remainingSeconds - 1
        // An input of 1 or less gives zero or below, which fetches reward data again.
        if (secondsLeft <= 0) {
            activity.getRewardData(0, true)
        }
        (activity.binding.containerView as TextView).text = activity.getString(
            R.string.str_next_update_time_value,
            TimeUtils.formatElapsed(secondsLeft * 1_000).toString()
        )
    }
}
