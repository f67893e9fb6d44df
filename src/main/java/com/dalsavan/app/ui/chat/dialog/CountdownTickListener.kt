/*
 * Formats the time left until the reward's send_time, in seconds, as a duration and shows it in
 * the dialog's fourth view on each tick.
 */
package com.dalsavan.app.ui.chat.dialog

import android.widget.TextView
import com.dalsavan.common.TimeUtils

internal class CountdownTickListener(private val dialog: PostRewardDialog): (Long) -> Unit {
    override fun invoke(p1: Long) {
        // seconds left until the reward's send time
        val diffSecond = dialog.rewardBean.send_time - (System.currentTimeMillis() / 1000)
        val convert = TimeUtils.formatDuration(diffSecond * 1000)
        (dialog.binding.fourthView as TextView).text=convert
    }
}
