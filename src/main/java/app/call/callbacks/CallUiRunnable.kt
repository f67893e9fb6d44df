/*
 * UI step posted for the CallingHolder: action 0 fades the hint view out, and any other action
 * selects both tabs.
 */
package app.call.callbacks

import com.dalsavan.app.ui.callvideo.CallActivity.CallingHolder
import app.listener.TaskRunner

class CallUiRunnable(
    val host: CallingHolder,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                host.binding?.receiveLikeLayout?.animate()?.setDuration(300)?.alpha(0f)
                // The 400 ms delay outlasts the 300 ms fade, so the layout is hidden only after it
                // has faded out.
                host.binding?.receiveLikeLayout?.let { it.postDelayed(TaskRunner(it, 28), 400) }
            }
            else -> {
                host.binding?.tvProgramName?.isSelected = true
                host.binding?.tvProgramName?.requestFocus()
                host.binding?.tvProgramUserName?.isSelected = true
                host.binding?.tvProgramUserName?.requestFocus()
            }
        }
    }
}
