/*
 * Updates the profile voice countdown text on each tick as startTime minus timer, e.g. 60 and 10
 * shows "50 s".
 */
package com.dalsavan.app.ui.mine

internal class CountdownHandler(
    private val startTime: Long?,
    private val activity: ProfileActivity
) : (Long) -> Unit {

    override fun invoke(timer: Long) {
        val remaining = startTime?.minus(timer)
        activity.voiceViews?.countdownView?.text = "$remaining s"
        // At one second left, the full start value is shown again, e.g. "60 s".
        if (remaining != null && remaining == 1L) {
            activity.voiceViews?.countdownView?.text = "$startTime s"
        }
    }
}
