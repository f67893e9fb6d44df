/*
 * Wraps the outcome of the accept request in a Runnable so it can be posted later against one
 * CallActivity, either re-enabling its incoming-call buttons or ending the call.
 */
package app.call

import app.dispatch.StringUtils2
import com.dalsavan.app.ui.callvideo.CallActivity

/**
 * 同意接听接口的回调处理：为 true 时启用来电按钮，否则带上错误码与信息结束通话。
 */
class AgreeResultTask(
    private val payload: Boolean,
    private val activity: CallActivity,
    private val s1: String,
    private val s2: String
) : Runnable {
    override fun run() {
        if (payload) {
            if (activity.incomingHolder != null) {
                activity.incomingHolder!!.setButtonsEnabled(true)
            }
        } else {
            // The reason string is the failure prefix, s1, a full-width comma, then s2. The call
            // is ended with false as the second argument.
            activity.finishCall(
                StringUtils2.joinAll(
                    "同意接口失败:",
                    s1,
                    "，",
                    s2
                ),
                false
            )
        }
    }

}
