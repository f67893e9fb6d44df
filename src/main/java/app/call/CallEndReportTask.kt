/*
 * A single Runnable that serves several call callbacks, with the integer kind choosing which one
 * runs. Each constructor stores its arguments in the same four fields, so payload's real type
 * depends on kind. Kind 0 closes a call: it may open the settlement screen, reports the end reason
 * and the activity's action log to Analytics, and then finishes the activity. Kinds 1 and 2 mirror
 * AgreeResultTask for the cancel and reject requests. Kind 3 forwards its fields to the
 * render-engine object.
 */
package app.call

import app.store.UserFileStore
import com.galravan.xeengine.lightningrender.`LightningRenderImpl$1`
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.callvideo.CallSettlementActivity
import com.dalsavan.common.TimeUtils
import com.evlato.event.Analytics

/**
 * 按 [kind] 执行：0 结束通话并上报原因，1、2 处理取消/拒绝接口的结果，其余交给渲染引擎回调。
 */
class CallEndReportTask : Runnable {
    /**
     * This selects the branch in run(). Values 0 to 2 expect a CallActivity payload, and every
     * other value is handled by the else branch.
     */
    private val kind: Int
    private val aux: Boolean
    private val payload: Any
    private val str1: String

    /**
     * This sets kind 3, so run() takes the else branch and forwards str1 and aux to
     * `LightningRenderImpl$1`.f.
     */
    constructor(c: `LightningRenderImpl$1`, s: String, ok: Boolean) {
        kind = 3
        payload = c
        str1 = s
        aux = ok
    }

    /**
     * This is the end-of-call form: b decides whether the settlement screen opens, and s is the
     * reported reason.
     */
    constructor(activity: CallActivity, b: Boolean, s: String) {
        kind = 0
        payload = activity
        aux = b
        str1 = s
    }

    /**
     * The caller chooses kind; 1 is read as the cancel result and 2 as the reject result.
     */
    constructor(b: Boolean, activity: CallActivity, s: String, kind: Int) {
        this.kind = kind
        aux = b
        payload = activity
        str1 = s
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = payload as CallActivity
                val peerUserId: String
                // The peer is the caller on an incoming call and the callee on an outgoing one.
                if (activity.isReceiveCall) {
                    peerUserId = activity.caller
                } else {
                    peerUserId = activity.callee
                }
                val channelId = activity.channelId
                // The settlement screen opens only when aux is true and the channel id is non-null
                // and non-empty. The fourth argument is true for an outgoing call.
                if (aux && channelId != null && !channelId.isEmpty()) {
                    CallSettlementActivity.start(
                        activity,
                        channelId,
                        peerUserId,
                        !activity.isReceiveCall,
                        true
                    )
                }

                activity.reportCallEvent("finish_call")
                val finishCallParams = LinkedHashMap<String, Any?>()
                finishCallParams.put("channel_id", channelId.toString())
                finishCallParams.put("from_id", activity.caller)
                finishCallParams.put("to_id", activity.callee)
                finishCallParams.put("anchor_id", UserFileStore.getInstance().getUid())
                finishCallParams.put("reason", str1)
                // customer_id is the same peer id chosen above.
                val customerId = if (activity.isReceiveCall) activity.caller else activity.callee
                finishCallParams.put("customer_id", customerId)
                finishCallParams.put("call_channel_id", channelId.toString())
                val actions = activity.actionLog
                // Each entry is the action, a hyphen, its index in actionLog, a colon, and its
                // time formatted in UTC. For example, an action "x" at index 2 becomes "x-2:"
                // followed by that timestamp.
                val actionStrings = actions.mapIndexed { ai, action ->
                    action.action + "-" + ai + ":" + TimeUtils.format(
                        action.time,
                        "yyyy-MM-dd HH:mm:ss",
                        timeZone = "UTC+0"
                    )
                }
                // Entries such as "对方进入频道,开始通话", which CallUiTask type 9 appends, reach the report
                // here.
                finishCallParams.put("user_behavior", actionStrings)
                Analytics.trackEventWithParams("finish_call_reason", finishCallParams)
                // The updatable call log is sent only for a non-empty channel id. Its key is the
                // channel id followed by the signed-in user's id.
                if (channelId != null && !channelId.isEmpty()) {
                    val updateParams = LinkedHashMap<String, Any?>()
                    updateParams.put("call_channel_id", channelId.toString())
                    updateParams.put("client_finish_reason", str1)
                    val clientActionStrings = actions.mapIndexed { ai, action ->
                        action.action + "-" + ai + ":" + TimeUtils.format(
                            action.time,
                            "yyyy-MM-dd HH:mm:ss",
                            timeZone = "UTC+0"
                        )
                    }
                    updateParams.put("client_user_behavior", clientActionStrings)
                    Analytics.trackUpdatableEvent(
                        "" + channelId + UserFileStore.getInstance().getUid(),
                        "call_log_v16",
                        updateParams
                    )
                }
                // The activity is finished only after both events are queued, because the reports
                // still read its fields.
                activity.finish()
            }

            // Kinds 1 and 2 differ only in the prefix of the finish reason.
            1 -> {
                val activity = payload as CallActivity
                if (aux) {
                    if (activity.incomingHolder != null) {
                        activity.incomingHolder!!.setButtonsEnabled(true)
                    }
                } else {
                    activity.finishCall("取消接口失败:" + str1, false)
                }
            }

            2 -> {
                val activity = payload as CallActivity
                if (aux) {
                    if (activity.incomingHolder != null) {
                        activity.incomingHolder!!.setButtonsEnabled(true)
                    }
                } else {
                    activity.finishCall("拒绝接口失败:" + str1, false)
                }
            }

            else -> {
                // The payload must be the render-engine object here, or the cast throws
                // ClassCastException.
                `LightningRenderImpl$1`.f(payload as `LightningRenderImpl$1`, str1, aux)
            }
        }
    }
}
