/*
 * Handles the accept-request result: success re-enables the dialing buttons, and failure ends the
 * call with the returned code and message.
 */
package app.call.callbacks

import com.dalsavan.app.ui.callvideo.CallActivity

class CallResultRunnable(
    private val success: Boolean,
    private val activity: CallActivity,
    private val code: String,
    private val msg: String
) : Runnable {

    override fun run() {
        if (success) {
            activity.makeCallHolder?.callDisplay(true)
        } else {
            activity.callFinish("同意接口失败:$code，$msg", false)
        }
    }
}
