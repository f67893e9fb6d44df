/*
 * Drives one call screen: it joins the RTC channel and a matching RTM channel and forwards engine,
 * channel, IM and billing events to the CallView. initData registers it with the socket billing
 * callbacks and IM listeners, and releaseResources undoes both, disposes the timers and leaves the
 * channels, so the two must be paired. After the RTC join succeeds, a 20-second timer closes the
 * call unless a remote user joins first. Once a remote user joins, a one-second heartbeat shows
 * the duration, reports the answer and polls the call state through CallStateObserver, whose
 * errors are counted in errorCounts.
 */
package com.dalsavan.app.presenter

import android.text.TextUtils
import android.util.Log
import app.chat.history.IMCoreManager
import com.dalsavan.app.call.IRtcEngine
import com.dalsavan.app.call.listener.RtcEventListener
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.call.CallTypeData
import com.dalsavan.app.im.GiftMessage
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.model.CallModel
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.socket.CallBillingCallback
import com.dalsavan.app.ui.callvideo.CallView
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.listener.IMMessageListener
import com.evlato.event.Analytics
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.max
import app.socket.SocketClient
import app.store.UserFileStore

class CallPresenter : BaseUIPresenter<CallView>(), RtcEventListener, RtmChannelListener,
    IMMessageListener, CallBillingCallback {

    val userModel by lazy { UserModel(lifecycle) }
    @get:JvmName("callModelValue")
    private val callModel by lazy { CallModel(lifecycle) }
    val messageModel by lazy { MessageModel(lifecycle) }

    var rtmChannel: RtmChannel? = null
    var callTypeData: CallTypeData? = null
    var channelName: String? = null
    /**
     * Holds timers under "wait_timeout" and "duration". Storing under a key drops the old
     * reference without disposing it, and releaseResources disposes only the timers still held.
     */
    val disposables = mutableMapOf<String, Disposable>()
    /**
     * Read once, on first use, and used as the sender id for outgoing messages and answer reports.
     */
    val currentUserId by lazy { UserFileStore.getInstance().getUid() }
    /**
     * Each registration from initData is removed here. The RTM channel is left, released and
     * nulled, so later sends through rtmChannel are skipped.
     */
    override fun releaseResources() {
        IMCoreManager.getInstance().removeMessageListener(this)
        //销毁RxJava Timer
        disposables.forEach { it.value.dispose() }
        rtmChannel?.leave(null)
        rtmChannel?.release()
        rtmChannel = null
        IRtcEngine.get().levelChannel()
        //注销通话计费服务
        val socketClient = SocketClient.instance
        // The socket client shares this list, so add and remove lock on the same object.
        synchronized(socketClient.billingCallbacks) {
            socketClient.billingCallbacks.remove(this)
        }
    }

    override fun initData() {
        val socketClient = SocketClient.instance
        synchronized(socketClient.billingCallbacks) {
            socketClient.billingCallbacks.add(this)
        }
        IMCoreManager.getInstance().addMessageListener(this)
    }

    fun getCallModel(): CallModel {
        return callModel
    }

    /**
     * Only the first successful fetch makes a request; afterwards the cached callTypeData is shown
     * for any targetId. A failure only logs an analytics event.
     */
    fun showCallType(targetId: String?) {
        if (targetId.isNullOrEmpty()) return

        fun showCallDetails(data: CallTypeData) {
            view?.showCallDetail(data.callType, data.trackCallType, data.callPrice, data.matchKeepDuration,
                data.text, data.displayText, data.displayNewAvatar, data.workModeInfo, data.partnerSouthFish)
        }

        callTypeData?.let {
            showCallDetails(it)
            return
        }

        callModel.getCallTypeData(targetId, object : BaseObserver<CallTypeData>() {
            override fun onReqFailure(code: Int, msg: String?) {
                Analytics.trackEventWithParams("show_incoming_call_type", HashMap<String, Any>().apply {
                    put("call_type_2", "fail")
                })
            }

            override fun onReqSuccess(t: BaseResponse<CallTypeData>) {
                callTypeData = t.data
                callTypeData?.let { showCallDetails(it) }
            }
        })
    }

    fun loadUserInfo(userId: String) {
        // The request takes a Long, so only non-empty digit strings are looked up.
        if (userId.isEmpty() || !TextUtils.isDigitsOnly(userId)) {
            return
        }
        userModel.getUserDetail(userId.toLong(), object : BaseObserver<UserInfo>() {
            override fun onReqFailure(code: Int, msg: String?) {

            }

            override fun onReqSuccess(t: BaseResponse<UserInfo>) {
                t.data?.let {
                    view?.showUserInfo(it)
                }
            }

        })
    }

    /**
     * The RTM channel is joined whatever the RTC result is, and an exception while creating or
     * joining it is only printed. A non-zero RTC join code makes the view show the coin balance.
     */
    fun joinCall(uid: Int, channelId: String, token: String) {
        this.channelName = channelId
        val code = IRtcEngine.get().joinChannel(token, channelId, uid)
        try {
            rtmChannel = IMCoreManager.getInstance().rtmClient?.createChannel(channelName, this)
            rtmChannel?.join(VoidResultCallback())
        } catch (r: Exception) {
            r.printStackTrace()
        }
        if (code != 0) {
            view?.showCoinBalance(channelId)
        }
    }

    /**
     * The text is wrapped with both ids and serialized to JSON as the RTM message, then sent only
     * if an RTM channel exists. The ack callback keeps the original message.
     */
    fun sendTextMessage(text: String?, receiverId: String) {
        if (receiverId.isEmpty() || text.isNullOrEmpty()) return
        val message = TextMessage()
        message.messageContent = text
        val sendMessage = IMCoreManager.getInstance().createMessage(currentUserId.toString(),
            receiverId, message)
        val rtmMessage = IMCoreManager.getInstance().rtmClient?.createMessage()
        rtmMessage?.text = sendMessage.toJson()
        rtmChannel?.sendMessage(rtmMessage, CallMessageSentAckCallback(this, sendMessage))
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        IRtcEngine.get().enableSpeaker(true)
        // The channel name is dereferenced with !!, so a null name throws here.
        view?.showBalanceWarning(channel!!)
        val disposable = RxSchedulers.io2Main(Observable.timer(20L, TimeUnit.SECONDS))
            .subscribe {
                handUpCall(channel)
            }
        disposables["wait_timeout"] = disposable
        callModel.reportCallStart(channel, uid.toLong())
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        // The peer is in the channel: the screen switches to the call.
        view?.finishCall()
        disposables["wait_timeout"]?.dispose()
        disposables["duration"]?.dispose()
        // The heartbeat ticks every second, starting at once: it shows the call time, reports the
        // call as answered every fifth tick and polls the call state every tenth tick. Any earlier
        // duration timer is disposed first so two never run.
        val disposable = RxSchedulers.io2Main(Observable.interval(0L, 1L, TimeUnit.SECONDS))
            .subscribe {
                view?.showDuration(it)
                // Trace of the ticks: tick 0 both reports and polls, tick 5 only reports, and tick
                // 10 does both again.
                if (it % 5 == 0L) {
                    callModel.reportCallAnswer(channelName, currentUserId)
                }
                if (it % 10 == 0L) {
                    startCheckCallState()
                }
            }
        disposables["duration"] = disposable
        callModel.reportCallStart(channelName, uid.toLong())
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // Only reason codes 0 and 1 start the view's countdown and report the leave; all other
        // reasons are ignored.
        if (reason == 0 || reason == 1) {
            view?.showCountdown(uid.toLong())
            callModel.reportCallLeave(channelName, uid.toLong())
        }
    }

    override fun onRtcConnectionStateChanged(state: Int, reason: Int) {
        if (reason == 3) {
            view?.hideLoading()
        }
    }

    override fun onAudioVolumeIndication(infos: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?) {
        // With vad 1 and volume 120, max(120 / 50, 1) gives 2 by integer division, while volume 30
        // or vad 0 gives 1. Only entries for the current channel count, and a null or empty array
        // resets the value to 1.
        if (infos.isNullOrEmpty()) {
            view?.setBeautyProgress(1f)
        } else {
            val audioVolumes = infos.filter { it.channelId == channelName }
            audioVolumes.forEach {
                it.apply {
                    val currentVolume =
                        if (vad == 1) max(volume / 50, 1) else 1
                    view?.setBeautyProgress(currentVolume.toFloat())
                }
            }
        }
    }

    override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {
        val content = message?.text
        if (content.isNullOrEmpty()) return
        val sendMessage = IMCoreManager.getInstance().parseMessage(content)
        // Results that parse to null, gift messages and ask-gift messages are dropped. A type-1
        // message is cast to TextMessage and also dropped when its text contains the order-thanks
        // phrase.
        if (sendMessage != null && (sendMessage.message !is GiftMessage && sendMessage.message !is ReviceAskGiftMessage)) {
            Log.i("CallPresenter", "onReceiveChannelMsg: message=${sendMessage.toJson()}")
            if (sendMessage.message_type == 1) {
                val content = (sendMessage.message as TextMessage).messageContent
                if (content.isNullOrEmpty() == false && content.contains("Thank you for placing an order for this programmes")) {
                    return
                }
            }
            view?.showReceivedMessage(sendMessage)
        }
    }

    override fun onMemberJoined(member: RtmChannelMember?) {

    }

    override fun onMemberLeft(member: RtmChannelMember?) {

    }

    override fun onAttributesUpdated(list: MutableList<RtmChannelAttribute>?) {

    }

    override fun onMemberCountUpdated(count: Int) {

    }

    override fun onConnectionLost() {

    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        // The view is told about this uid when either direction's quality is between 5 and 7
        // inclusive.
        if ((txQuality in 5..7) || (rxQuality in 5..7)) {
            view?.showStatus(uid)
        }
    }

    override fun onRemoteUserMuteVideo(uid: Int, muted: Boolean) {
        view?.onRemoteUserMuteVideo(uid, muted)
    }

    override fun onNewMessage(message: IMMessage) {
        view?.showChatMessage(message)
    }

    override fun onBillingTick() {
        view?.onSocketHangUp()
    }

    /**
     * 通话心跳检测
     */
    fun startCheckCallState() {
        // channelName must already be set by joinCall. Results come back through
        // CallStateObserver.
        callModel.checkCallState(channelName!!, CallStateObserver(this))
    }

    /**
     * Counts heartbeat errors per channel id; CallStateObserver sets an entry back to 0 on any
     * reply with data.
     */
    val errorCounts = HashMap<String, Int>()

    fun recordHeartbeatError(channelId: String, errorMessage: String) {
        // Each error adds one to the count. From the third error on, every further error shows the
        // hint again until a reply resets the count.
        errorCounts[channelId] = (errorCounts[channelId] ?: 0) + 1
        if (channelId.startsWith(channelId) && errorCounts[channelId]!! >= 3) {
            view?.showBeautyHint(errorMessage + ",心跳检查,错误次数>=3次")
        }
    }

    /**
     * 超时挂断通话
     */
    fun handUpCall(channelId: String?) {
        // A timer started for an earlier channel passes that channel's id, so it returns here and
        // cannot close a newer call.
        if (channelName != channelId) {
            return
        }
        callModel.closeCall(channelName!!, HangUpCallObserver(this))
    }
}
