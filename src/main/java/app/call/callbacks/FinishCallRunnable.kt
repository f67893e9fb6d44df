/*
 * Finishes a call on a CallActivity. A non-zero action only handles the result of the cancel (1)
 * or reject request: success re-enables the dialing buttons, and failure ends the call with the
 * error code. Action 0 opens the settlement screen when flag is set and the channel is non-empty.
 * It then logs the finish event and two analytics reports and closes the activity.
 */
package app.call.callbacks

import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.callvideo.CallSettlementActivity
import com.dalsavan.common.TimeUtils
import com.evlato.event.Analytics
import app.repository.UserSession

class FinishCallRunnable(
    private val flag: Boolean,
    private val activity: CallActivity,
    private val reason: String,
    private val action: Int
) : Runnable {

    /**
     * Constructor for the plain finish path, with action fixed at 0.
     */
    constructor(activity: CallActivity, flag: Boolean, reason: String) : this(flag, activity, reason, 0)

    override fun run() {
        // action 非 0 时处理取消(1)或拒绝接口的结果，reason 为错误码
        if (action != 0) {
            if (flag) {
                activity.makeCallHolder?.callDisplay(true)
            } else if (action == 1) {
                activity.callFinish("取消接口失败:$reason", false)
            } else {
                activity.callFinish("拒绝接口失败:$reason", false)
            }
            return
        }

        // The remote party is the caller on an incoming call and the callee on an outgoing one.
        val customer = if (activity.isReceiveCall) activity.caller else activity.callee
        if (flag) {
            activity.channel?.takeIf { it.isNotEmpty() }?.apply {
                CallSettlementActivity.start(
                    activity,
                    channel = this,
                    uid = customer,
                    isCaller = !activity.isReceiveCall,
                    isFromCall = true,
                )
            }
        }

        CallActivity.logCallEvent(activity, "finish_call")

        // 上报通话结束原因
        Analytics.logEvent(
            "finish_call_reason",
            linkedMapOf(
                "channel_id" to activity.channel.toString(),
                "from_id" to activity.caller,
                "to_id" to activity.callee,
                "anchor_id" to UserSession.instance().userId(),
                "reason" to reason,
                "customer_id" to if (activity.isReceiveCall) activity.caller else activity.callee,
                "call_channel_id" to activity.channel.toString(),
                "user_behavior" to activity.logActions.mapIndexed { index, userAction ->
                    "${userAction.action}-${index}:${
                        TimeUtils.formatTime(
                            userAction.time,
                            "yyyy-MM-dd HH:mm:ss",
                            timeZone = "UTC+0"
                        )
                    }"
                })
        )

        // The keyed call log is sent only with a non-empty channel. Its key is the channel text
        // followed by the signed-in user's id.
        activity.takeIf { !it.channel.isNullOrEmpty() }?.apply {
            val customerId = UserSession.get().userId().toString()
            Analytics.logRecord(
                "${channel + customerId}",
                "call_log_v16", buildMap<String, Any> {
                    put("call_channel_id", channel.toString())
                    put("client_finish_reason", reason)
                    put("client_user_behavior", logActions.mapIndexed { index, userAction ->
                        "${userAction.action}-${index}:${
                            TimeUtils.formatTime(
                                userAction.time,
                                "yyyy-MM-dd HH:mm:ss",
                                timeZone = "UTC+0"
                            )
                        }"
                    })
                })
        }
        // The activity closes on every action-0 path, whether or not settlement was opened.
        activity.finish()
    }
}
