/*
 * Forwards an IM message to the activity's callingHolder. Both modes do the same thing, and
 * nothing happens while callingHolder is null.
 */
package app.call.callbacks

import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.im.entity.IMMessage

class CallMessageRunnable(val callActivity: CallActivity, val message: IMMessage?, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                callActivity.callingHolder?.handleMessage(message)
            }
            else -> {
                callActivity.callingHolder?.handleMessage(message)
            }
        }
    }
}
