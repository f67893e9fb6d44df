/*
 * Shows startTime minus the tick t, in seconds, on countdownView, and restores the startTime text
 * once that difference reaches 1.
 */
package com.dalsavan.app.ui.mine

/**
 * 倒计时回调，刷新倒计时文字
 */
class CountdownCallback(
    private val startTime: Long?,
    private val activity: ProfileActivity
) : (Long?) -> Unit {

    override fun invoke(t: Long?) {
        val countdown = startTime?.minus(t!!)
        activity.binding?.countdownView?.text = "$countdown s"

        if (countdown == 1L) {
            activity.binding?.countdownView?.text = "$startTime s"
        }
    }
}
