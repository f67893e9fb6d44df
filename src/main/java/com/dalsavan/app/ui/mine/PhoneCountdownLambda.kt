/*
 * Updates the send-code button on each countdown tick. Any count other than 59 disables the
 * button, greys it and shows the seconds left. At 59 it is enabled again in blue with the plain
 * label.
 */
package com.dalsavan.app.ui.mine

import android.graphics.Color
import com.dalsavan.social.R
import kotlin.jvm.internal.Lambda

class PhoneCountdownLambda(private val activity: PhoneBindingActivity) :
    Lambda<Unit>(1), (Long?) -> Unit {
    override fun invoke(count: Long?) {
        android.util.Log.i("VideoMatchPres", "it:" + count)
        // Only 59 ends the countdown; any other value, null included, takes this branch and is
        // unwrapped with !! below.
        if (count != 59L) {
            //倒计时中...
            activity.binding.sendCodeButton.isEnabled = false
            val color2 = Color.parseColor("#999999")
            activity.binding.sendCodeButton.setTextColor(color2)
            // The seconds shown are 59 minus the tick, so tick 0 shows (59s) and tick 58 shows
            // (1s).
            activity.binding.sendCodeButton.text = String.format(
                "%s %s",
                activity.getString(R.string.str_get_code),
                "(" + (59 - count!!) + "s)"
            )
        } else {
            //倒计时完成
            activity.binding.sendCodeButton.isEnabled = true
            val color = Color.parseColor("#128CF0")
            activity.binding.sendCodeButton.setTextColor(color)
            activity.binding.sendCodeButton.text = activity.getString(R.string.str_get_code)
        }
    }


}
