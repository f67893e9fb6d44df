/*
 * Keeps one protobuf-over-WebSocket session alive for the app. When the socket opens it logs in
 * with the stored token, and each login reply starts two self-rescheduling loops: a heartbeat
 * every 6 seconds that carries the calling status, and an app-visibility report every 3 seconds.
 * Incoming binary frames are decoded as Basic.Message and dispatched on their pn value. Push
 * frames carry a JSON string whose event_type routes the payload to billing callbacks, call
 * invitations, dialogs or EventBus posts. The prepared, connected and loggedIn flags are changed
 * under lock, and a close or failure clears loggedIn and schedules a reconnect after 3 seconds.
 */
package app.socket

import android.util.Log
import app.network2.WebSocketClient
import app.store.UserFileStore
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.call.bean.CallBaseInfo
import com.dalsavan.app.call.bean.CallInfo
import com.dalsavan.app.entity.AppInternalNotifyData
import com.dalsavan.app.entity.AppInternalNotifyType
import com.dalsavan.app.entity.DeductionData
import com.dalsavan.app.entity.PushNotifyData
import com.dalsavan.app.socket.CallBillingCallback
import com.dalsavan.app.ui.dialog.PushNotifyDialog
import com.dalsavan.app.util.ErrorDialogs
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.GsonUtils
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.google.protobuf.Any
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import okio.ByteString.Companion.toByteString
import org.json.JSONException
import org.json.JSONObject
import toheart.pb.Basic

/**
 * Built only through the lazy instance, so every caller shares one socket and one set of flags;
 * destroy removes it from the app status callback list it is registered with.
 */
class SocketClient private constructor() : WebSocketClient(), ActivityLifecycleCallback.AppStatusCallback {
    /**
     * Guards the flag checks and the sends that depend on them, so a login reply, a loop tick, a
     * reconnect and destroy cannot interleave between the check and the write.
     */
    val lock = kotlin.Any()
    /**
     * Guarded by synchronizing on the set itself rather than lock; null entries are tolerated and
     * skipped when notifying.
     */
    val billingCallbacks = HashSet<CallBillingCallback?>()

    @Volatile
    var prepared = false

    @Volatile
    var loggedIn = false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // sendLogin checks prepared and connected again under lock, so this check alone does not
        // guarantee a login frame.
        if (connected) {
            sendLogin()
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        val message = Basic.Message.parseFrom(bytes.toByteArray())
        Log.i(TAG, "onMessage:" + message.pnValue)
        // pnValue is the raw wire number, so values with no branch here are only logged and leave
        // all state unchanged.
        when (message.pnValue) {
            0 -> {
                val errorCode = message.msg.unpack(Basic.ErrorResponse::class.java).errorCodeValue
                // Error replies are only logged: codes 1 and 3 as token problems, with 3 flagged
                // as expiry, code 4 as a device conflict and anything else as a parse error.
                if (errorCode == 1 || errorCode == 3) {
                    Log.i(TAG, "onTokenErrorOrExpire:" + (errorCode == 3))
                } else if (errorCode == 4) {
                    Log.i(TAG, "DeviceConflict")
                } else {
                    Log.i(TAG, "onParseError:$errorCode")
                }
            }
            1000 -> {
                val heartBeatResponse = message.msg.unpack(Basic.HeartBeatResponse::class.java)
                Log.i(TAG, "onHeartSuccess")
                // The next heartbeat goes out 6 seconds after each reply, so the loop lasts only
                // while replies keep arriving; one lost reply stops it until the next login reply
                // restarts it.
                CoroutineScope(Dispatchers.Default).launch {
                    delay(6 * 1000)
                    withContext(Dispatchers.IO) {
                        // Only the socket that got this response continues its loop.
                        if (webSocket === socket) {
                            sendHeartBeat()
                        }
                    }
                }
            }
            1001 -> {
                val loginResponse = message.msg.unpack(Basic.LoginResponse::class.java)
                Log.i(TAG, "onLoginSuccess")
                // A login reply starts both loops at once; from then on each loop runs only on its
                // own replies.
                synchronized(lock) {
                    loggedIn = true
                    sendHeartBeat()
                    sendAppState()
                }
            }
            1002 -> {
                val res: Basic.AppShowStateResponse = message.msg.unpack(Basic.AppShowStateResponse::class.java)
                Log.i(TAG, "onAppStateSuccess")
                CoroutineScope(Dispatchers.Default).launch {
                    delay(3 * 1000)
                    withContext(Dispatchers.IO) {
                        // As with the heartbeat, only the socket that got this response continues.
                        if (webSocket === socket) {
                            sendAppState()
                        }
                    }
                }
            }
            1003 -> {
                val pushMessage = message.msg.unpack(Basic.PushMessage::class.java)
                val msg: String? = pushMessage.msg
                Log.i(TAG, "onPushDataSuccess:$msg")
                // A null or empty payload ends handling here; JSONObject throws JSONException on
                // malformed text, and nothing in this branch catches that around the constructor.
                if (msg.isNullOrEmpty()) return
                val obj = JSONObject(msg)
                // optInt gives 0 when event_type is missing, which falls into the empty else
                // branch; data is null when the key is missing, so every branch reads it through
                // safe calls.
                val eventType: Int = obj.optInt("event_type")
                val data: JSONObject? = obj.optJSONObject("data")
                when (eventType) {
                    1000 -> {
                        val partnerTickJson: String? = data?.toString()
                        val partnerTickData: DeductionData? =
                            GsonUtils.fromJson<DeductionData>(
                                DeductionData::class.java, partnerTickJson
                            )
                        // Event 1000 is a partner tick and 1001 a user tick; both parse into
                        // DeductionData, but notifyDeduction acts only on the partner flag.
                        notifyDeduction(true, partnerTickData)
                    }
                    1001 -> {
                        val userTickJson: String? = data?.toString()
                        val userTickData: DeductionData? =
                            GsonUtils.fromJson<DeductionData>(
                                DeductionData::class.java, userTickJson
                            )
                        notifyDeduction(false, userTickData)
                    }
                    2000 -> try {
                        val project = data?.optString("project")
                        val remoteId = data?.optString("remote_id")
                        val cppId = data?.optInt("cp_app", 0)
                        // optString returns an empty string for a missing key, so a push with no
                        // remote_id reaches handleCallInvitation with "" and is dropped there;
                        // cp_app falls back to 0.
                        handleCallInvitation(1, cppId ?: 0, remoteId, project)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    2100 -> try {
                        EventBus.getInstance().post(Event(6198))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    2300 -> {
                        val pushJson: String? = data?.toString()
                        val pushData: PushNotifyData? =
                            GsonUtils.fromJson<PushNotifyData>(
                                PushNotifyData::class.java, pushJson
                            )
                        // A payload that does not parse into PushNotifyData returns from
                        // onMessage; otherwise the dialog opens over whatever activity is on top
                        // right now.
                        if (pushData == null) return
                        val activity = ActivityLifecycleCallback.instance.topActivity()
                        val dialog = PushNotifyDialog()
                        dialog.pushData = pushData
                        dialog.showDialog(activity, null)
                    }
                    2400 -> {
                        // A missing msg key posts an empty string as the payload of event 5667.
                        val promoteMsg = data?.optString("msg")
                        EventBus.getInstance().post(Event(5667, promoteMsg))
                    }
                    2500 -> EventBus.getInstance().post(Event(5668))
                    3000 -> try {
                        data?.optString("content")
                        data?.optString("remote_id")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    2600, 2601 -> {
                        val jsonStr: String? = data?.toString()
                        val notifyData: AppInternalNotifyData? =
                            GsonUtils.fromJson<AppInternalNotifyData>(
                                AppInternalNotifyData::class.java, jsonStr
                            )
                        if (notifyData != null) {
                            // Event 2601 is tagged SYSTEM_ON_TIME and 2600 SYSTEM_FRIEND_ONLINE; a
                            // null parse result is still posted, as null.
                            notifyData.type = if (eventType == 2601) AppInternalNotifyType.SYSTEM_ON_TIME else AppInternalNotifyType.SYSTEM_FRIEND_ONLINE
                        }
                        EventBus.getInstance().post(Event(5671, notifyData))
                    }
                    10009 -> EventBus.getInstance().post(Event(5680))
                    10010 -> {
                        // With data present but no code key, optInt yields 0 and the dialog is
                        // shown with 0; only a missing data object skips it.
                        val errorCode = data?.optInt("code")
                        if (errorCode != null) {
                            ErrorDialogs.showErrorDialog(null, errorCode, null)
                        }
                    }
                    2003 -> {
                        data?.optString("project")
                        data?.optString("remote_id")
                    }
                    2004 -> try {
                        val project = data?.optString("project")
                        val remoteId = data?.optString("remote_id")
                        val cppId = data?.optInt("cp_app", 0)
                        handleCallInvitation(2, cppId ?: 0, remoteId, project)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    2005 -> {
                        val callJson: String? = data?.toString()
                        val callBaseInfo: CallBaseInfo? =
                            GsonUtils.fromJson<CallBaseInfo>(
                                CallBaseInfo::class.java, callJson
                            )
                    }
                    else -> {}
                }
            }
            else -> Log.i(TAG, "onParseError:" + message.pnValue)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        // The reconnect runs on GlobalScope, so it is not tied to any screen; prepared and
        // connected are checked again after the 3-second delay, not when the reconnect is
        // scheduled.
        synchronized(lock) {
            loggedIn = false
            Log.d(TAG, "onClosed:---> $reason,code:$code")
            GlobalScope.launch(Dispatchers.Main) {
                delay(3000)
                withContext(Dispatchers.IO) {
                    reconnectIfNeeded()
                }
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        // A failure takes the same path as a clean close: clear loggedIn, then try a reconnect
        // after 3 seconds.
        synchronized(lock) {
            loggedIn = false
            Log.d(TAG, "onFailure:reConnection--->" + t.message + ", ")
            GlobalScope.launch(Dispatchers.Main) {
                delay(3000)
                withContext(Dispatchers.IO) {
                    reconnectIfNeeded()
                }
            }
        }
    }

    override fun onForeground() {
    }

    override fun onBackground() {
    }

    // Reconnects only while the client is prepared but the socket is down
    private fun reconnectIfNeeded() {
        synchronized(lock) {
            if (prepared && !connected) {
                connect()
                Log.i(TAG, "reConnection:wss://api.example/to")
            }
        }
    }

    // type 1 delivers an incoming partner call, type 2 cancels it
    private fun handleCallInvitation(type: Int, cppId: Int, caller: String?, channel: String?) {
        // Both ids must be non-empty; cp_app travels to the call layer inside the invitation's
        // content JSON and again as info.cppId.
        if (caller.isNullOrEmpty() || channel.isNullOrEmpty()) return
        val content = JSONObject()
        try {
            content.put("cp_app", cppId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val invitation = RemoteInvitationImpl(caller, channel, content, type)
        val info = CallInfo()
        info.remoteInvitation = invitation
        info.caller = caller
        // The callee is always the local user, taken from the stored uid as a string.
        info.callee = UserFileStore.getInstance().getUid().toString()
        info.channel = channel
        info.cppId = cppId
        if (type == 1) {
            CallManagerService.receivePartnersCall(info)
        } else if (type == 2) {
            CallManagerService.partnersCancelCall(info)
        }
    }

    /**
     * Reports the visibility that ActivityLifecycleCallback has at send time; when not logged in
     * it sends a login instead, which ends this loop until a login reply restarts it.
     */
    fun sendAppState() {
        synchronized(lock) {
            if (!prepared || !connected) return
            if (loggedIn) {
                val appState: Basic.AppShowState =
                    if (ActivityLifecycleCallback.instance.isBackground) Basic.AppShowState.OnBackground else Basic.AppShowState.OnForeground
                val request: Basic.AppShowStateRequest = Basic.AppShowStateRequest.newBuilder().setAppShowState(appState).build()
                val message: ByteArray = Basic.Message.newBuilder().setPn(Basic.PbNum.AppState).setMsg(Any.pack(request)).build()
                    .toByteArray()
                socket?.send(message.toByteString())
            } else {
                sendLogin()
            }
        }
    }

    fun sendHeartBeat() {
        synchronized(lock) {
            if (!prepared || !connected) return
            if (loggedIn) {
                val callingStatus: Basic.CallingStatus =
                    if (CallManagerService.isCalling()) Basic.CallingStatus.Busy else Basic.CallingStatus.Free
                val request: Basic.HeartBeatRequest =
                    Basic.HeartBeatRequest.newBuilder().setCallingStatus(callingStatus).build()
                val message: ByteArray =
                    Basic.Message.newBuilder().setPn(Basic.PbNum.HeartBeat).setMsg(Any.pack(request)).build()
                        .toByteArray()
                socket?.send(message.toByteString())
            } else {
                sendLogin()
            }
        }
    }

    fun sendLogin() {
        // This log reads the volatile flags outside lock, so the values it prints may already be
        // stale by the time the checks below run.
        Log.d(TAG, "sendLogin:$loggedIn,isConn:$connected,isPrepare:$prepared")
        synchronized(lock) {
            if (!prepared || !connected) return
            val token: String? = UserFileStore.getInstance().getString("token")
            // Protobuf builders reject a null token with NullPointerException, so the stored token
            // is expected to be present once prepared is set.
            val request: Basic.LoginRequest = Basic.LoginRequest.newBuilder().setToken(token).build()
            val message: ByteArray = Basic.Message.newBuilder().setPn(Basic.PbNum.Login)
                .setMsg(Any.pack(request)).build().toByteArray()
            socket?.send(message.toByteString())
        }
    }

    /**
     * Only partner ticks reach the callbacks, and they receive no payload; a user tick walks the
     * set without calling anything.
     */
    fun notifyDeduction(isPartner: Boolean, deductionData: DeductionData?) {
        synchronized(billingCallbacks) {
            for (billingCallback in billingCallbacks) {
                if (isPartner && billingCallback != null) {
                    billingCallback.onBillingTick()
                }
            }
        }
    }

    fun destroy() {
        synchronized(lock) {
            // The flags are cleared first, so any pending loop tick or reconnect timer that runs
            // afterwards finds prepared false and stops.
            prepared = false
            loggedIn = false
            connected = false
            socket?.cancel()
            socket?.close(1001, "Active shutdown")
            val lifecycleCallback = ActivityLifecycleCallback.instance
            // The app status callback list has its own lock, taken here while lock is still held.
            synchronized(ActivityLifecycleCallback.appStatusCallbacks) {
                ActivityLifecycleCallback.appStatusCallbacks.remove(this)
            }
            Log.i(TAG, "destroy")
        }
    }

    companion object {
        private const val TAG = "SocketClient"

        /**
         * Created on first access under a synchronized lazy, so only one client ever exists per
         * process.
         */
        val instance: SocketClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SocketClient() }
    }
}
