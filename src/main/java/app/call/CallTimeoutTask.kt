/*
 * Runs when a call invitation times out or fails, for either side of the call. If the channel is
 * still the activity's current one, it toasts a missed call, saves a zero-length missed-call
 * record between caller and callee, maps the error code to a name, logs the event in the
 * activity's action log and passes a ChannelEventTask to the UI thread. Action 0 logs it as a
 * caller-side error and uses event 3. Any other action logs an answerer-side error, uses event 4
 * and reports the page as gone with no_response.
 */
package app.call

import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class CallTimeoutTask(val channel: String, val activity: CallActivity, val errorCode: Int, val action: Int
): Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // A timeout left over from an earlier channel finds a different channelId and does
                // nothing.
                if (channel == activity.channelId) {
                    ToastUtil.showToast(R.string.str_call_miss)
                    val recordMessage = CallRecordMessage()
                    recordMessage.audioDuration = 0L
                    recordMessage.callChannelId = channel
                    recordMessage.messageContent = activity.getString(R.string.str_call_miss)
                    CallActivity.saveCallRecordMessage(activity.callerId, activity.calleeId, recordMessage)
                    // Example: errorCode 2 gives LOCAL_INVITATION_ERR_PEER_NO_RESPONSE, while 7
                    // gives unknown.
                    val reason = when (errorCode) {
                        1 -> "LOCAL_INVITATION_ERR_PEER_OFFLINE"
                        2 -> "LOCAL_INVITATION_ERR_PEER_NO_RESPONSE"
                        3 -> "LOCAL_INVITATION_ERR_INVITATION_EXPIRE"
                        4 -> "LOCAL_INVITATION_ERR_NOT_LOGGEDIN"
                        0 -> "LOCAL_INVITATION_ERR_OK"
                        else -> "unknown"
                    }
                    activity.actionLog.add(CallActivity.LogUserAction("拨打方出现错误"+errorCode+","+reason, System.currentTimeMillis()))
                    // runOnUiThread runs the task at once when already on the main thread and
                    // posts it otherwise.
                    activity.runOnUiThread(ChannelEventTask(activity, reason, 3))
                }
            }
            else -> {
                if (channel == activity.channelId) {
                    ToastUtil.showToast(R.string.str_call_miss)
                    val recordMessage = CallRecordMessage()
                    recordMessage.audioDuration = 0L
                    recordMessage.callChannelId = channel
                    recordMessage.messageContent = activity.getString(R.string.str_call_miss)
                    CallActivity.saveCallRecordMessage(activity.callerId, activity.calleeId, recordMessage)
                    val reason = when (errorCode) {
                        1 -> "LOCAL_INVITATION_ERR_PEER_OFFLINE"
                        2 -> "LOCAL_INVITATION_ERR_PEER_NO_RESPONSE"
                        3 -> "LOCAL_INVITATION_ERR_INVITATION_EXPIRE"
                        4 -> "LOCAL_INVITATION_ERR_NOT_LOGGEDIN"
                        0 -> "LOCAL_INVITATION_ERR_OK"
                        else -> "unknown"
                    }
                    activity.actionLog.add(CallActivity.LogUserAction("接听方出现错误"+errorCode+","+reason, System.currentTimeMillis()))
                    activity.runOnUiThread(ChannelEventTask(activity, reason, 4))
                    activity.reportPageDisappear("no_response")
                }
            }
        }
    }
}
