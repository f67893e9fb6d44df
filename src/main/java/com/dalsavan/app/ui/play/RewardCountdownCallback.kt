/*
 * Handles each countdown tick on RewardRankActivity: it reloads the rank list once time runs out
 * and shows the remaining time in the next-update label.
 */
package com.dalsavan.app.ui.play

import android.widget.TextView
import com.dalsavan.common.TimeUtils
import com.dalsavan.social.R
import kotlin.jvm.internal.Lambda

internal class RewardCountdownCallback(private val activity: RewardRankActivity) : Lambda<Unit>(1), Function1<Long, Unit> {

    override fun invoke(onTick: Long) {

        // One is subtracted from the tick value, so a tick of 1 gives 0 seconds, reloads the list
        // and shows a zero countdown.
        val seconds = onTick - 1
        if (seconds <= 0) {
            activity.loadRankList(0, true)
        }
        val format = TimeUtils.formatCountdown(seconds * 1000).toString()
        (activity.binding.tvNextUpdateTime as TextView).text = activity.getString(R.string.str_next_update_time_value, format)
    }

}
