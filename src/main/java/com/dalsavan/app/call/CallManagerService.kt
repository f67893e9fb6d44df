/*
 * Coordinates one call at a time: a numeric state goes from NO_INIT to PREPARE on
 * initCallManagerService, to MAKE_CALL when a call is placed or an invitation arrives, to CALLING
 * on callStart, and back to PREPARE on reset. Outgoing calls open CallActivity, then invitedCall
 * gets a channel and token from the server, keeps the token per channel and sends an Agora RTM
 * local invitation. Incoming calls are refused while busy; otherwise the RTM invitation and cppId
 * are kept for acceptInvitedCall or refuseInvitedCall, which first report to the server. Results
 * go to the single bound CallManagerCallback, and most steps also log analytics events.
 */
package com.dalsavan.app.call

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dalsavan.app.call.bean.CallBaseInfo
import com.dalsavan.app.call.bean.CallInfo
import com.dalsavan.app.call.listener.CallListener
import com.dalsavan.app.call.listener.CallManagerCallback
import com.dalsavan.app.model.CallModel
import com.dalsavan.app.net.BaseCallObserver
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.http.BaseResponse
import com.evlato.event.Analytics
import app.chat.history.IMCoreManager
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallManager
import app.store.UserFileStore

/**
 * call manager service
 */
object CallManagerService : CallListener.CallLocalListener, CallListener.CallRemoteListener {

    /**
     * One model serves every server request here; its owner is passed to each BaseModel.subscribe
     * call.
     */
    private val callModel = CallModel(null)

    /**
     * The states are ordered numbers, and the checks "> PREPARE" and ">= MAKE_CALL" rely on that
     * order.
     */
    private const val NO_INIT = -1
    private const val PREPARE = 0
    private const val MAKE_CALL = 1
    private const val CALLING = 2

    /**
     * Only initCallManagerService moves the state out of NO_INIT; until then makeCall shows a
     * toast and does nothing else.
     */
    private var callState = NO_INIT

    /**
     * Set only in onReceiveInvitation, to the wall-clock milliseconds at which a non-busy incoming
     * invitation arrived; other code can read it but not write it.
     */
    var callComingTime: Long = 0L; private set

    /**
     * A single receiver for all results; reset clears it, and several peer-event handlers call
     * reset when it is null.
     */
    private var callback: CallManagerCallback? = null

    /**
     * Kept by onReceiveInvitation and answered later by acceptInvitedCall or refuseInvitedCall.
     */
    private var remoteInvitation: RemoteInvitation? = null
    /**
     * Created by invitedCall and cancelled over RTM by cancelInvitedCall after the server
     * confirms.
     */
    private var localInvitation: LocalInvitation? = null
    /**
     * Read once during init; while it is null, every RTM helper below reports through its
     * errorBlock rather than sending anything.
     */
    private var rtmCallManager: RtmCallManager? = null

    // 记录正在呼出的 channel 和 token
    private val recordChannelToken = mutableMapOf<String, String>()

    /**
     * Copied from each incoming CallInfo; when it is 0, accept and refuse also answer the RTM
     * remote invitation, and otherwise they only talk to the server. reset does not clear it.
     */
    private var cppId = 0

    /**
     * Sent as "call_type_2" with the analytics events; reset leaves it unchanged.
     */
    private var callTrackType = ""

    private fun getCallType(): String {
        return callTrackType
    }

    fun setCallType(type: String) {
        callTrackType = type
    }

    /**
     * Extras for CallActivity, kept so tryResumeCall can reopen the screen; tryResumeCall clears
     * it after one attempt.
     */
    private var bundle: Bundle? = null

    /**
     * Runs only once: later calls do nothing, so if the RTM client is still null on the first
     * call, rtmCallManager stays null.
     */
    fun initCallManagerService() {
        if (callState == NO_INIT) {
            callState = PREPARE
            // observer local call
            CallInfoDispatcher.addLocalListener(this)
            // observer remote call
            CallInfoDispatcher.addRemoteListener(this)
            // rtm call manager
            rtmCallManager = IMCoreManager.getInstance().rtmClient?.rtmCallManager
        }
    }

    /**
     * Replaces any earlier callback; passing null detaches it.
     */
    fun bindCallBack(callback: CallManagerCallback?) {
        this.callback = callback
    }

    /**
     * Only opens the call screen with the callee and source; the server invitation is sent later
     * through invitedCall. No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an
     * Activity.
     */
    fun makeCall(context: Context, callee: String, source: String) {
        if (callState == NO_INIT) {
            ToastUtil.showToast("Service not enabled")
            return
        }
        if (callState != PREPARE) {
            ToastUtil.showToast("The current call is unavailable")
            return
        }
        // The state changes before the activity starts, so a second tap is rejected by the PREPARE
        // check above.
        callState = MAKE_CALL
        val intent = Intent(context, CallActivity::class.java)
        bundle = Bundle()
        bundle?.run {
            putBoolean("is_receive_call", false)
            putString("callee", callee)
            putString("source", source)
        }
        intent.putExtra("call_info", bundle)
        context.startActivity(intent)
    }

    /**
     * Does nothing in NO_INIT or PREPARE, so it can never act as an init. cppId, callTrackType,
     * callComingTime and bundle survive it.
     */
    fun reset() {
        if (callState > PREPARE) {
            callState = PREPARE
            callback = null
            recordChannelToken.clear()
            localInvitation = null
            remoteInvitation = null
        }
    }

    /**
     * The server allocates the call. Its channel and token are stored, an RTM invitation for that
     * channel is sent to the callee, and success is reported only after RTM confirms delivery.
     */
    fun invitedCall(callee: String, source: String) {
        BaseModel.subscribe(
            callModel.getCallService()?.invitedCall(callee, source),
            callModel.owner,
            object : BaseObserver<CallBaseInfo>() {
                override fun onReqFailure(code: Int, msg: String?) {
                    callback?.invitedCallFailure("$code", "$msg")
                }

                override fun onReqSuccess(response: BaseResponse<CallBaseInfo>) {
                    // Every response field is required; the assertions assume the server always
                    // fills them in.
                    val data = response.data!!
                    val agoraId = data.agoraId!!
                    val calleeLocal = data.callee!!
                    val channelLocal = data.channel!!
                    val tokenLocal = data.token!!
                    // Keyed by channel so that onAcceptedByPeer can pass the matching token to the
                    // callback when the callee accepts.
                    recordChannelToken[channelLocal] = tokenLocal
                    localInvitation = createLocalInvitation(calleeLocal, channelLocal)
                    // createLocalInvitation returns null when rtmCallManager is null, so the error
                    // is reported without sending anything.
                    if (localInvitation == null) {
                        callback?.invitedCallFailure("-999", "localInvitation is Null")
                    } else {
                        sendLocalInvitation(localInvitation!!, {
                            callback?.invitedCallSuccess(agoraId, calleeLocal, channelLocal)
                        }, {
                            callback?.invitedCallFailure("-999", it)
                        })
                    }
                }
            })
    }

    /**
     * The server cancel runs first; the RTM cancel result is ignored, and success is reported
     * whether or not that RTM cancel works.
     */
    fun cancelInvitedCall(channel: String?) {
        if (channel.isNullOrEmpty()) {
            callback?.cancelInvitedCallFailure("-999", "cancelInvitedCall channel is Null", false)
            return
        }
        callModel.cancelCall(channel, object : BaseCallObserver<Any>() {
            override fun onRequestFailure(code: Int, msg: String?, showError: Boolean) {
                callback?.cancelInvitedCallFailure(code.toString(), msg.toString(), showError)
            }

            override fun onRequestSuccess(response: BaseResponse<Any>) {
                localInvitation?.run {
                    cancelLocalInvitation(this, {}, {})
                }
                callback?.cancelInvitedCallSuccess(channel)
            }
        })
    }

    /**
     * The server accept runs first and is logged as pick_up_result. When cppId is 0, the stored
     * RTM invitation must exist and be accepted before success is reported; otherwise success
     * follows the server reply directly.
     */
    fun acceptInvitedCall(channel: String?, caller: String, isVideo: Boolean) {
        if (channel.isNullOrEmpty()) {
            callback?.acceptInvitedCallFailure("-999", "acceptCall channel is Null", false)
            return
        }
        BaseModel.subscribe(
            callModel.getCallService()?.acceptCall(channel, isVideo),
            callModel.owner,
            object : BaseCallObserver<CallBaseInfo>() {
                override fun onRequestFailure(code: Int, msg: String?, showError: Boolean) {
                    callback?.acceptInvitedCallFailure(code.toString(), msg.toString(), showError)
                    val trackAccept = hashMapOf<String, Any>()
                    trackAccept["status"] = "fail"
                    // No server data exists on failure, so the local user's uid stands in for the
                    // anchor id.
                    trackAccept["anchor_id"] = UserFileStore.getInstance().uid
                    trackAccept["call_customer_id"] = caller
                    trackAccept["call_type_2"] = getCallType()
                    trackAccept["call_channel_id"] = channel
                    // Falls back to a fixed reason when the server gives no message.
                    trackAccept["fail_reason"] = msg ?: "acceptInvitedCallFailure"
                    Analytics.onEvent("pick_up_result", trackAccept)
                }

                override fun onRequestSuccess(response: BaseResponse<CallBaseInfo>) {
                    val data = response.data!!
                    val agoraId = data.agoraId!!
                    val tokenLocal = data.token!!
                    val calleeLocal = data.callee!!
                    val channelLocal = data.channel!!
                    val trackAccept = hashMapOf<String, Any>()
                    trackAccept["status"] = "success"
                    trackAccept["anchor_id"] = calleeLocal
                    trackAccept["call_customer_id"] = caller
                    trackAccept["call_type_2"] = getCallType()
                    trackAccept["call_channel_id"] = channelLocal
                    Analytics.onEvent("pick_up_result", trackAccept)
                    // For example, cppId 0 with an invitation means success waits for the RTM
                    // accept; a nonzero cppId means success is reported at once.
                    if (cppId == 0) {
                        if (remoteInvitation == null) {
                            callback?.acceptInvitedCallFailure(
                                "-999", "acceptCall remoteInvitation is Null", false
                            )
                            val trackRInvitationNull = hashMapOf<String, Any>()
                            trackRInvitationNull["status"] = "fail"
                            trackRInvitationNull["anchor_id"] = calleeLocal
                            trackRInvitationNull["call_customer_id"] = caller
                            trackRInvitationNull["call_type_2"] = getCallType()
                            trackRInvitationNull["call_channel_id"] = channelLocal
                            trackRInvitationNull["fail_reason"] = "acceptCall remoteInvitation is Null"
                            Analytics.onEvent("pick_up_result", trackRInvitationNull)
                        } else {
                            // Success or failure of the RTM accept is logged separately as
                            // agora_accept_invitation.
                            remoteInvitation?.run {
                                acceptRemoteInvitation(this, {
                                    callback?.acceptInvitedCallSuccess(agoraId, channelLocal, tokenLocal)
                                    val trackAcceptAgo = hashMapOf<String, Any>()
                                    trackAcceptAgo["status"] = "success"
                                    trackAcceptAgo["anchor_id"] = calleeLocal
                                    trackAcceptAgo["call_customer_id"] = caller
                                    trackAcceptAgo["call_channel_id"] = channelLocal
                                    Analytics.onEvent("agora_accept_invitation", trackAcceptAgo)
                                }, {
                                    callback?.acceptInvitedCallFailure("-999", it, false)
                                    val trackAcceptAgoErr = hashMapOf<String, Any>()
                                    trackAcceptAgoErr["status"] = "fail"
                                    trackAcceptAgoErr["anchor_id"] = calleeLocal
                                    trackAcceptAgoErr["call_customer_id"] = caller
                                    trackAcceptAgoErr["fail_reason"] = "$it"
                                    trackAcceptAgoErr["call_channel_id"] = channelLocal
                                    Analytics.onEvent("agora_accept_invitation", trackAcceptAgoErr)
                                })
                            }
                        }
                    } else {
                        callback?.acceptInvitedCallSuccess(agoraId, channelLocal, tokenLocal)
                    }
                }
            })
    }

    /**
     * The server refuse runs first; both outcomes are logged as click_refuse.
     */
    fun refuseInvitedCall(channel: String?) {
        if (channel.isNullOrEmpty()) {
            callback?.refuseInvitedCallFailure("-999", "refuseInvitedCall channel is Null", false)
            return
        }
        callModel.refusedCall(channel, object : BaseCallObserver<Any>() {
            override fun onRequestFailure(code: Int, msg: String?, showError: Boolean) {
                callback?.refuseInvitedCallFailure(code.toString(), msg.toString(), showError)
                val trackEvent = hashMapOf<String, Any>()
                trackEvent["status"] = "fail"
                trackEvent["call_type_2"] = getCallType()
                trackEvent["anchor_id"] = UserFileStore.getInstance().uid
                trackEvent["call_channel_id"] = channel
                // The caller comes from the stored invitation and is empty when there is none.
                trackEvent["call_customer_id"] = remoteInvitation?.callerId ?: ""
                trackEvent["fail_reason"] = msg ?: "refuseInvitedCallFailure"
                Analytics.onEvent("click_refuse", trackEvent)
            }

            override fun onRequestSuccess(response: BaseResponse<Any>) {
                val trackRefuse = hashMapOf<String, Any>()
                trackRefuse["status"] = "success"
                trackRefuse["anchor_id"] = UserFileStore.getInstance().uid
                trackRefuse["call_customer_id"] = remoteInvitation?.callerId ?: ""
                trackRefuse["call_type_2"] = getCallType()
                trackRefuse["call_channel_id"] = channel
                Analytics.onEvent("click_refuse", trackRefuse)
                // The RTM refusal is only sent when cppId is 0, its result is ignored, and success
                // is reported without waiting for it.
                if (cppId == 0) {
                    remoteInvitation?.run {
                        refuseRemoteInvitation(this, {}, {})
                    }
                }
                callback?.refuseInvitedCallSuccess(channel)
            }
        })
    }

    /**
     * Returns null when rtmCallManager is null. The channel is written to both channelId and
     * content so the callee can read it either way.
     */
    private fun createLocalInvitation(callee: String, channel: String): LocalInvitation? {
        val localInvitation = rtmCallManager?.createLocalInvitation(callee)
        localInvitation?.channelId = channel
        localInvitation?.content = channel
        return localInvitation
    }

    /**
     * Each RTM helper follows the same pattern: it reports a null manager at once, and otherwise
     * maps the RTM result to the blocks, adding the method name before the RTM error description.
     */
    private fun sendLocalInvitation(
        localInvitation: LocalInvitation,
        successBlock: () -> Unit,
        errorBlock: (errorMsg: String) -> Unit
    ) {
        if (rtmCallManager == null) {
            errorBlock("sendLocalInvitation RtmCallManager is Null")
        } else {
            rtmCallManager?.sendLocalInvitation(
                localInvitation, object : ResultCallback<Void> {
                    override fun onSuccess(r: Void?) {
                        successBlock()
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                        errorBlock("sendLocalInvitation " + errorInfo?.errorDescription)
                    }

                })
        }
    }

    /**
     * Same pattern as sendLocalInvitation, for withdrawing an outgoing invitation.
     */
    private fun cancelLocalInvitation(
        localInvitation: LocalInvitation,
        successBlock: () -> Unit,
        errorBlock: (errorMsg: String) -> Unit
    ) {
        if (rtmCallManager == null) {
            errorBlock("cancelLocalInvitation RtmCallManager is Null")
        } else {
            rtmCallManager?.cancelLocalInvitation(
                localInvitation, object : ResultCallback<Void> {
                    override fun onSuccess(r: Void?) {
                        successBlock()
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                        errorBlock("cancelLocalInvitation " + errorInfo?.errorDescription)
                    }
                })
        }
    }

    /**
     * Same pattern, for declining an incoming invitation; it is also used to auto-refuse while
     * busy.
     */
    private fun refuseRemoteInvitation(
        remoteInvitation: RemoteInvitation,
        successBlock: () -> Unit,
        errorBlock: (errorMsg: String) -> Unit
    ) {
        if (rtmCallManager == null) {
            errorBlock("refuseRemoteInvitation RtmCallManager is Null")
        } else {
            rtmCallManager?.refuseRemoteInvitation(
                remoteInvitation, object : ResultCallback<Void> {
                    override fun onSuccess(r: Void?) {
                        successBlock()
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                        errorBlock("refuseRemoteInvitation " + errorInfo?.errorDescription)
                    }
                })
        }
    }

    /**
     * Same pattern, for accepting the stored incoming invitation.
     */
    private fun acceptRemoteInvitation(
        remoteInvitation: RemoteInvitation,
        successBlock: () -> Unit,
        errorBlock: (errorMsg: String) -> Unit
    ) {
        if (rtmCallManager == null) {
            errorBlock("acceptRemoteInvitation RtmCallManager is Null")
        } else {
            rtmCallManager?.acceptRemoteInvitation(
                remoteInvitation, object : ResultCallback<Void> {
                    override fun onSuccess(r: Void?) {
                        successBlock()
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                        errorBlock("acceptRemoteInvitation " + errorInfo?.errorDescription)
                    }

                })
        }
    }

    /** 主叫方收到接受信息 */
    override fun onAcceptedByPeer(callInfo: CallInfo?) {
        // Acts only in MAKE_CALL. Example: invitedCall stored channel "c1" with token "t1", so
        // acceptance on "c1" gives callbackRemoteAccept("c1","t1"); an unknown channel finds no
        // token and gives callbackRemoteAcceptFailure.
        if (callState == MAKE_CALL) {
            val channelTrack = callInfo?.channel
            val tokenTrack = recordChannelToken[channelTrack]
            if (channelTrack.isNullOrEmpty() || tokenTrack.isNullOrEmpty()) {
                callback?.callbackRemoteAcceptFailure()
            } else {
                callback?.callbackRemoteAccept(channelTrack, tokenTrack)
            }
        }
    }

    /** 主叫方收到拒绝信息 */
    override fun onRefusedByPeer(callInfo: CallInfo?) {
        if (callState == MAKE_CALL) {
            // With no callback bound, the state returns to PREPARE so new calls are possible; the
            // safe call that follows then does nothing, and its argument is not evaluated.
            if (callback == null) {
                reset()
            }
            callback?.callbackRemoteRefuse(callInfo?.channel!!)
        }
    }

    /** 被叫方收到主叫方取消信息 */
    override fun onCancelInvitationByCaller(callInfo: CallInfo?) {
        // Gated on MAKE_CALL, the same state incoming calls use, so it applies on both sides.
        if (callState == MAKE_CALL) {
            if (callback == null) {
                reset()
            }
            callback?.callbackRemoteCancel(callInfo!!.channel!!)
        }
    }

    /** 主叫方收到被叫通知 主叫根据信息进行错误处理 */
    override fun onErrorByCallee(errorCode: Int, callInfo: CallInfo?) {
        // Ignores error code 0 and a missing or empty channel, so the channel assertion below only
        // runs on a non-empty value.
        if (callState == MAKE_CALL && errorCode != 0 && !callInfo?.channel.isNullOrEmpty()) {
            if (callback == null) {
                reset()
            }
            callback?.callbackCalleeError(errorCode, callInfo!!.channel!!)
        }
    }

    /** 收到主叫方错误通知 根据信息进行错误处理 */
    override fun onErrorByCaller(errorCode: Int, callInfo: CallInfo?) {
        if (callState == MAKE_CALL && errorCode != 0 && !callInfo?.channel.isNullOrEmpty()) {
            if (callback == null) {
                reset()
            }
            callback?.callbackCallerError(errorCode, callInfo!!.channel!!)
        }
    }

    /**
     * Left empty; delivery to the peer needs no action here.
     */
    override fun onReceiveInvitationByPeer(callInfo: CallInfo?) {}

    /** 被叫方收到通话消息 */
    override fun onReceiveInvitation(callInfo: CallInfo?) {
        // callState 已经大于 0 时说明正在通话中，自动拒绝本次邀请
        if (callState > PREPARE) {
            // Logs the automatic refusal; missing fields become the text "null" through toString.
            val remoteInfo = mutableMapOf<String, Any>()
            remoteInfo["channel_id"] = callInfo?.channel.toString()
            remoteInfo["from_id"] = callInfo?.caller.toString()
            remoteInfo["to_id"] = callInfo?.callee.toString()
            remoteInfo["reason"] = "正在通话中,收到其他人的通话,自动拒绝"
            remoteInfo["customer_id"] = callInfo?.caller.toString()
            remoteInfo["call_channel_id"] = callInfo?.channel.toString()
            Analytics.onEvent("finish_call_reason", remoteInfo)
            // The RTM refusal result is ignored, and state and stored invitation stay with the
            // current call.
            callInfo?.remoteInvitation?.let { refuseRemoteInvitation(it, {}, {}) }
            return
        }
        // Fire-and-forget: no observer is passed, so the outcome is not handled.
        BaseModel.subscribe(
            callModel.getCallService()?.reportCallStep(callInfo?.channel, "1"),
            callModel.owner,
            null
        )
        callComingTime = System.currentTimeMillis()
        // callInfo is asserted non-null from here on.
        analyticsCall(
            "receive_call_previous",
            callInfo?.channel,
            callInfo!!.caller ?: "",
            callInfo.callee ?: "",
            callInfo.callSource ?: ""
        )
        // Incoming calls also use MAKE_CALL, so isCalling, the busy check and the peer-event
        // handlers treat them like outgoing ones.
        callState = MAKE_CALL
        remoteInvitation = callInfo.remoteInvitation
        cppId = callInfo.cppId
        // 通知服务端已收到通话请求
        callModel.receiveCall(callInfo.channel, object : BaseObserver<Any>() {
            // Both outcomes are ignored; the call screen opens either way.
            override fun onReqSuccess(response: BaseResponse<Any>) {}
            override fun onReqFailure(code: Int, msg: String?) {}
        })
        // 进入通话页面
        val context = BaseApp.getAppContext()
        val intent = Intent(context, CallActivity::class.java)
        // Needed because the application context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Stored as well as sent, so tryResumeCall can relaunch the same screen.
        bundle = Bundle()
        bundle!!.run {
            putBoolean("is_receive_call", true)
            putString("channel", callInfo.channel)
            putString("caller", callInfo.caller)
        }
        intent.putExtra("call_info", bundle)
        context.startActivity(intent)
    }

    /**
     * Relaunches CallActivity only when a bundle exists, the state is MAKE_CALL and the top
     * activity is another screen. The finally block clears the bundle on every path, including the
     * early returns, so a second call returns at once until a new call stores a bundle.
     */
    fun tryResumeCall() {
        try {
            Log.i("CallManagerService", "tryResumeCall:" + callState)

            if (bundle == null)
                return

            if (callState != MAKE_CALL)
                return

            val topActivity = ActivityLifecycleCallback.getTopActivity()
            if (topActivity !is CallActivity) {
                val context = BaseApp.getAppContext()
                val intent = Intent(context, CallActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("call_info", bundle)
                context.startActivity(intent)
                Log.i("CallManagerService", "end:" + callState)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bundle = null
        }
    }

    /**
     * Logs one event and, for a non-empty channel, also updates a call_log_v16 record. Example:
     * event "receive_call_previous", channel "c1", uid "42" gives key "c142" with
     * client_receive_call_previous set to the formatted time and each field copied with a
     * "client_" prefix.
     */
    private fun analyticsCall(
        eventName: String,
        channel: String?,
        caller: String,
        callee: String,
        callSource: String
    ) {
        val callInfo = mutableMapOf<String, Any>()
        callInfo["customer_id"] = caller
        callInfo["call_customer_id"] = caller
        callInfo["from_id"] = caller
        callInfo["anchor_id"] = "${UserFileStore.getInstance().uid}"
        callInfo["to_id"] = callee
        callInfo["source"] = callSource
        // A null channel becomes the text "null" here, but the record update below is skipped for
        // it.
        callInfo["call_channel_id"] = "$channel"
        callInfo["call_type"] = "real_talk"
        callInfo["call_type_2"] = getCallType()
        callInfo["call_duration"] = ""
        // True only when the key exists, whatever its value.
        callInfo["is_work_state"] = UserFileStore.getInstance().containsKey("work_state")
        Analytics.onEvent(eventName, callInfo)
        if (!channel.isNullOrEmpty()) {
            val updateCallInfo = hashMapOf<String, Any>()
            updateCallInfo["call_channel_id"] = channel
            updateCallInfo["client_$eventName"] =
                TimeUtils.formatTime(System.currentTimeMillis())
            // Copies every basic field under a "client_" prefix so the record holds this event's
            // context.
            for (next in callInfo) {
                updateCallInfo["client_${next.key}"] = next.value
            }
            updateCallInfo["client_app_background_$eventName"] =
                ActivityLifecycleCallback.inBackground
            Analytics.trackUpdatableEvent(
                "$channel${UserFileStore.Companion.getInstance().uid}",
                "call_log_v16",
                updateCallInfo
            )
        }
    }

    /**
     * These three RTM events need no action here.
     */
    override fun onCancelBySelf(callInfo: CallInfo?) {}

    override fun onRefusedInvitation(callInfo: CallInfo?) {}

    override fun onAcceptedInvitation(callInfo: CallInfo?) {}

    /**
     * True only after callStart; an invitation that is still ringing gives false.
     */
    fun stateIsCalling(): Boolean {
        return callState == CALLING
    }

    /**
     * True for MAKE_CALL and CALLING, for both incoming and outgoing calls.
     */
    fun isCalling(): Boolean {
        return callState >= MAKE_CALL
    }

    /**
     * Has effect only from MAKE_CALL, so it cannot start a call from PREPARE or NO_INIT.
     */
    fun callStart() {
        if (callState == MAKE_CALL) {
            callState = CALLING
        }
    }

    /**
     * Uses the same path as the listener event, so the same MAKE_CALL gate applies.
     */
    fun partnersCancelCall(callInfo: CallInfo) {
        onCancelInvitationByCaller(callInfo)

    }

    /**
     * Uses the same path as the listener event, including the busy auto-refusal and the screen
     * launch.
     */
    fun receivePartnersCall(callInfo: CallInfo) {
        onReceiveInvitation(callInfo)
    }

}
