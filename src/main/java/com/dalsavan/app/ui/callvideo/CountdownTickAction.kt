/*
 * Updates the incoming-call view for one countdown tick: the title shows 10 minus the tick in
 * seconds, and once tick + 1 reaches 10 the buttons are enabled and the countdown is disposed.
 */
package com.dalsavan.app.ui.callvideo

import androidx.appcompat.widget.AppCompatImageView

class CountdownTickAction(private val controls: CallActivity.IncomingCallViewHolder) : (
    (Long) -> Unit) {
    override fun invoke(tick: Long) {
        val remainingTime = 10L - tick

        val binding = controls.binding
        // 更新显示剩余时间
        binding?.titleText?.text = "${remainingTime}s"

        // Tick 9 first writes "1s" above, then this branch clears it.
        if (tick + 1 >= 10) {
            controls.setButtonsEnabled(true)

            val currentBinding = controls.binding
            (currentBinding?.actionButton as AppCompatImageView?)?.isEnabled = true
            (currentBinding?.actionButton as AppCompatImageView?)?.alpha = 1f
            currentBinding?.titleText?.text = ""
            controls.countdownDisposable?.dispose()
        }
    }


}
