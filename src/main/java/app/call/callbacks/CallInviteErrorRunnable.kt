/*
 * Handles a failed call invitation for the current channel. It toasts a missed call, saves a
 * zero-duration record, turns errorCode into a label and ends the call through CallStateRunnable.
 * Events for any other channel are ignored.
 */
package app.call.callbacks

import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class CallInviteErrorRunnable(val channel: String, val callActivity: CallActivity, val errorCode: Int, val mode: Int) : Runnable {
    override fun run() {
        if (channel == callActivity.channel) {
            ToastUtil.show(R.string.str_call_miss)
            val message = CallRecordMessage().apply {
                audioDuration = 0L
                callChannelId = this@CallInviteErrorRunnable.channel
                messageContent = callActivity.getString(R.string.str_call_miss)
            }
            CallActivity.saveCallRecord(callActivity.caller, callActivity.callee, message)

            // Codes outside 0–4 map to "unknown"; for example, 2 becomes
            // LOCAL_INVITATION_ERR_PEER_NO_RESPONSE.
            val s = when (errorCode) {
                0 -> "LOCAL_INVITATION_ERR_OK"
                1 -> "LOCAL_INVITATION_ERR_PEER_OFFLINE"
                2 -> "LOCAL_INVITATION_ERR_PEER_NO_RESPONSE"
                3 -> "LOCAL_INVITATION_ERR_INVITATION_EXPIRE"
                4 -> "LOCAL_INVITATION_ERR_NOT_LOGGEDIN"
                else -> "unknown"
            }

            // Mode 0 sends the label to CallStateRunnable mode 4, which only finishes the call.
            // Any other mode uses mode 2, which also flags a missed call, and it reports the page
            // closing as no_response.
            if (mode == 0) {
                callActivity.logActions.add(CallActivity.LogUserAction("拨打方出现错误$errorCode,$s", System.currentTimeMillis()))
                callActivity.runOnUiThread(CallStateRunnable(callActivity, s, 4))
            } else {
                callActivity.logActions.add(CallActivity.LogUserAction("接听方出现错误$errorCode,$s", System.currentTimeMillis()))
                callActivity.runOnUiThread(CallStateRunnable(callActivity, s, 2))
                callActivity.reportPageDisappear("no_response")
            }
        }
    }
}
