/*
 * Reacts to one call-signalling event chosen by mode and updates the call screen in CallActivity.
 * Modes 0 and 1 (peer declined, peer cancelled) act only when payload matches the activity's
 * current channel, so an event for an older channel does nothing. Those two modes toast, save a
 * zero-duration call record and hand the exit to CallEventRunnable on the UI thread. Mode 2 and
 * every unlisted mode end the call with payload appended to the finish reason, and mode 2 also
 * flags a missed call. Mode 3 records a successful channel join and starts CountdownTask.
 */
package app.call.callbacks

import app.repository.UserSession
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.callvideo.CountdownTask
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

class CallStateRunnable(val callActivity: CallActivity, val payload: String, val mode: Int) : Runnable {
    /**
     * The two-argument form defaults to mode 1, the cancel path.
     */
    constructor(callActivity: CallActivity, payload: String) : this(callActivity, payload, 1)

    override fun run() {
        when (mode) {
            0 -> {
                if (callActivity.channel == payload) {
                    ToastUtil.show(R.string.str_call_has_declined)
                    // The record's fields are set before saveCallRecord runs inside apply, so the
                    // saved record already carries the channel and the text.
                    CallRecordMessage().apply {
                        audioDuration = 0L
                        callChannelId = payload
                        messageContent = callActivity.getString(R.string.str_call_has_declined)
                        CallActivity.saveCallRecord(callActivity.caller, callActivity.callee, this)
                    }
                    callActivity.logActions.add(CallActivity.LogUserAction("对方拒绝通话", System.currentTimeMillis()))
                    callActivity.runOnUiThread(CallEventRunnable(callActivity, 4))
                }
            }
            1 -> {
                if (payload == callActivity.channel) {
                    // When callType is 2, the toast and the record are skipped, but the page
                    // report, the log entry and event 5 still happen.
                    if (callActivity.callType != 2) {
                        ToastUtil.show(R.string.str_call_has_cancelled)
                        CallRecordMessage().apply {
                            audioDuration = 0L
                            callChannelId = payload
                            messageContent = callActivity.getString(R.string.str_call_has_cancelled)
                            CallActivity.saveCallRecord(callActivity.caller, callActivity.callee, this)
                        }
                    }
                    callActivity.reportPageDisappear("user_hang_up")
                    callActivity.logActions.add(CallActivity.LogUserAction("对方取消通话", System.currentTimeMillis()))
                    callActivity.runOnUiThread(CallEventRunnable(callActivity, 5))
                }
            }
            2 -> {
                callActivity.callFinish("对方呼叫出现了问题,网络中断造成:$payload", false)
                callActivity.notifyMissCall()
            }
            3 -> {
                callActivity.logActions.add(CallActivity.LogUserAction("加入频道成功，等待对方进入", System.currentTimeMillis()))
                LinkedHashMap<String, Any>().run {
                    put("anchor_id", UserSession.getInstance().getUserId())
                    // The customer is the other party: the caller when this side received the
                    // call, otherwise the callee.
                    put("call_customer_id", if (callActivity.isReceiveCall) callActivity.caller else callActivity.callee)
                    put("caller", callActivity.caller)
                    put("callee", callActivity.callee)
                    put("call_channel_id", payload)
                    put("status", "success")
                    put("call_type_2", callActivity.callTrackType)
                    Analytics.trackEvent("join_channel_result", this)
                    // The countdown starts only after the join has been tracked, and it is posted
                    // to the UI thread.
                    callActivity.runOnUiThread(CountdownTask(callActivity))
                }
            }
            else -> {
                // Mode 4 from CallInviteErrorRunnable lands here, with the error label as payload.
                callActivity.callFinish("我呼叫过程声网出现错误,对方不在线:$payload", false)
            }
        }
    }
}
