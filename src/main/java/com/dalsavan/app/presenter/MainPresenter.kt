/*
 * Drives the main screen without a view of its own. initData builds the tab pager, requests
 * config, common config, anchor info and examine state, opens the socket, and registers this
 * object with IMCoreManager. Incoming IM traffic flows through onNewMessage, which notifies,
 * reports receipt, unlocks paid media and records analytics. Results reach the UI only through
 * MutableLiveData signals posted from callbacks and observers. onResume acts on a pending FCM
 * payload once, and releaseResources removes the registrations made in initData, so the two must
 * stay paired.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import app.store.BasicAttrStore
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.anchor.MessageFragment
import app.anchor.MineFragment
import app.anchor.TaskFragment
import app.anchor.WorkTableFragment
import app.ui.adapter.FragmentListAdapter
import androidx.lifecycle.MutableLiveData
import app.dispatch.StringUtils2
import app.listeners.DelegatingListener
import app.socket.SocketClient
import app.startup.LambdaAdapter
import app.store.UserFileStore
import app.chat.history.IMCoreManager
import fcm.PendingFcm
import com.dalsavan.app.MainActivity
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.BindUserPhoneData
import com.dalsavan.app.entity.NeedExamine
import com.dalsavan.app.entity.ReceivedReportMsg
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.im.IncomeCoinMessage
import com.dalsavan.app.im.OfficialDiamondMessage
import com.dalsavan.app.im.PostRewardMessage
import com.dalsavan.app.im.ReturnGiftMessage
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.app.im.RewardDiamondMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.im.notify.DynamicDialogNotify
import com.dalsavan.app.model.AccountModel
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.model.WorkModel
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.DangerPermission
import com.dalsavan.common.GlobalScreenManager
import com.dalsavan.common.LogUtils
import com.dalsavan.common.NotificationUtils
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.im.entity.Conversation
import com.dalsavan.im.entity.CustomNotify
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.ConversationListener
import com.dalsavan.im.listener.IMMessageListener
import com.dalsavan.im.listener.IMNotifyListener
import com.dalsavan.im.listener.IMStatusListener
import com.dalsavan.imageloader.ImageLoader
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.evlato.event.Analytics
import io.reactivex.Observable
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The listener callbacks arrive only after initData has registered this object with IMCoreManager,
 * and they stop once releaseResources removes it.
 */
class MainPresenter : BaseNoUIPresenter(), IMStatusListener, ConversationListener, IMMessageListener,
    IMNotifyListener {

    companion object {
        /**
         * Sends a receive_msg event. Most values are turned into strings, so a null message sends
         * the text "null" for its ids and types. anchor_type is virtual only when group_id is
         * non-null and non-empty, e.g. "" gives real.
         */
        fun trackReceiveMessage(message: IMMessage?,
                                previousMessageType: Int,
                                previousRoleType: String?,
                                anchorId: String?) {
            val params = LinkedHashMap<String, Any?>()
            params["customer_id"] = message?.sender_id.toString()
            params["msg_strategy_type"] = message?.strategy_type.toString()
            params["message_type"] = message?.message_type.toString()
            params["anchor_type"] = if (message?.group_id?.isEmpty() == false) "virtual" else "real"
            params["anchor_id"] = anchorId.orEmpty()
            params["previous_message_type"] = previousMessageType
            params["previous_role_type"] = previousRoleType.orEmpty()
            params["virtual_customer_id"] = message?.user_fake_id.orEmpty()
            params["virtual_anchor_id"] = message?.shadow_anchor_id.orEmpty()
            Analytics.trackEventWithParams("receive_msg", params)
        }

        /**
         * Points Firebase, the Thinking SDK and Analytics at the current uid, skipping any SDK
         * object that is null. It runs from initData and again when the anchor info request fails.
         */
        fun syncAnalyticsUser() {
            val uid = UserFileStore.getInstance().getUid().toString()
            Analytics.firebaseAnalytics?.setUserId(uid)
            Analytics.thinkingSdk?.login(uid)
            Analytics.setUserId(UserFileStore.getInstance().getUid().toString())
        }
    }

    /**
     * Models are built on first .value and bound to the presenter's lifecycle.
     */
    val fileModel = lazy { FileModel(lifecycle) }
    val userModel = lazy { UserModel(lifecycle) }
    val accountModel = lazy { AccountModel(lifecycle) }
    val activityModel = lazy { ActivityModel(lifecycle) }
    private val messageModel = lazy { MessageModel(lifecycle) }
    val sharedModel = lazy { WorkModel(null) }

    /**
     * The signals are lazy like the models, so both posting and observing go through .value. The
     * first access creates the LiveData.
     */
    val refreshSignal = lazy { MutableLiveData<Any>() }
    val disconnectSignal = lazy { MutableLiveData<Any>() }
    val logoutSignal = lazy { MutableLiveData<Any>() }
    val reloadSignal = lazy { MutableLiveData<Any>() }
    val forceBindPhoneSignal = lazy { MutableLiveData<Boolean>() }
    val roleSignal = lazy { MutableLiveData<Int>() }
    val bindPhoneSignal = lazy { MutableLiveData<BindUserPhoneData>() }
    val needExamineSignal = lazy { MutableLiveData<NeedExamine>() }

    /**
     * These two are created eagerly, so they are used without .value.
     */
    val onlineStatusLive = MutableLiveData<Boolean>()
    val dynamicDialogLive = MutableLiveData<DynamicDialogNotify>()

    /**
     * The main pager's adapter, the unread total for the red dot, and the main-screen popups.
     */
    val pagerSetupLive = lazy { MutableLiveData<FragmentStateAdapter>() }
    val unreadCountLive = lazy { MutableLiveData<Int>() }
    val mainUiFirstLive = lazy { MutableLiveData<Any>() }
    val mainUiSecondLive = lazy { MutableLiveData<Any>() }
    val noticeLive = lazy { MutableLiveData<Any>() }
    val mainDialogLive = lazy { MutableLiveData<Any>() }

    /**
     * Set when a work-mode change arrives during a call, so it is shown once the call ends.
     */
    var pendingWorkMode = false

    var online = false

    /**
     * Requests the online status of uid, with the result going to a MainUnReadListener bound to
     * this presenter. It is called for the signed-in uid after a signature refresh, a conversation
     * list update and an anchor info load. It is called for the conversation's user on a single
     * conversation update.
     */
    fun refreshOnlineStatus(uid: String) {
        IMCoreManager.getInstance().fetchOnlineStatus(uid, MainUnReadListener(this))
    }

    /**
     * Clears the stored user data before posting, so observers of disconnectSignal find an empty
     * store.
     */
    override fun onDisconnected() {
        UserFileStore.getInstance().clear()
        disconnectSignal.value.postValue(true)
    }

    /**
     * Rebuilds the IM user from stored profile fields and syncs it, then refreshes online status.
     * isVip is true only for vip_status 1 or 2. A missing status reads as -1 and gives false.
     */
    override fun onUserSigExpired() {
        val imUser = IMUser().apply {
            this.uid = UserFileStore.getInstance().getUid().toString()
            this.name = UserFileStore.getInstance().getString("name")
            this.avatar = UserFileStore.getInstance().getString("avatar")
            val vipStatus = UserFileStore.getInstance().getInt(-1, "vip_status")
            this.extraMap = mutableMapOf<String, Any>().apply {
                this["isOnline"] = true
                this["isVip"] = vipStatus == 1 || vipStatus == 2
                this["isVipTag"] = UserFileStore.getInstance().containsKey("vip_tag")
            }
        }
        IMCoreManager.getInstance().syncUser(imUser)
        refreshOnlineStatus(UserFileStore.getInstance().getUid().toString())
    }

    /**
     * Clears the user store first and then posts logoutSignal.
     */
    override fun onKickedOffline() {
        UserFileStore.getInstance().clear()
        logoutSignal.value.postValue(true)
    }

    override fun onConnected() {
    }

    override fun onConnecting() {
        UserFileStore.getInstance().clear()
        logoutSignal.value.postValue(true)
    }

    override fun onConversationUpdated(conversation: Conversation) {
        refreshOnlineStatus(conversation.user_id)
    }

    /**
     * A change anywhere in the list refreshes only the signed-in user's status, not each
     * conversation's.
     */
    override fun onConversationListUpdated(conversations: ArrayList<Conversation>) {
        refreshOnlineStatus(UserFileStore.getInstance().getUid().toString())
    }

    /**
     * Handles each incoming IM message in independent stages, so one message can pass through
     * several of them. The stages are income handling off the main thread, a notification path
     * chosen by foreground state, a receipt report and routing for messages addressed to this
     * user, and analytics chosen by message type.
     */
    override fun onNewMessage(imMessage: IMMessage) {
        if (imMessage.message != null && imMessage.message is IncomeCoinMessage) {
            // Income coin messages are handed to IncomeCoinMessageUpdater on the IO dispatcher
            // within the presenter's scope.
            scope.launch(Dispatchers.IO) {
                IncomeCoinMessageUpdater(imMessage)
            }
        }
        // In the background, a system notification is built once the sender's avatar is fetched at
        // 96x96 px. Income coin and call record messages get none, and a sender not found locally
        // uses an empty avatar string. In the foreground, user info is fetched for any sender
        // other than the signed-in user.
        if (ActivityLifecycleCallback.getInBackground()) {
            if (imMessage.message != null && !(imMessage.message is IncomeCoinMessage) && imMessage.message !is CallRecordMessage) {
                val app = BaseApp.getAppContext()
                val im = IMCoreManager.getInstance()
                val imUser = IMCoreManager.getInstance().findUser(imMessage.sender_id)
                val avatar = imUser?.avatar ?: ""
                val target = MessageNotifier(imMessage, app, imUser)
                ImageLoader.getInstance().prefetchImage(avatar, 96, 96, target)
            }
        } else {
            if (imMessage.sender_id != UserFileStore.getInstance().getUid().toString()) {
                IMCoreManager.getInstance().fetchUserInfo(imMessage.sender_id, IMMessageNotifier(imMessage))
            }
        }
        // id of the signed-in user
        val uid = UserFileStore.getInstance().getUid()
        // Only messages whose receiver_id equals the signed-in uid are reported to the server and
        // routed below.
        if (!imMessage.receiver_id.isNullOrEmpty() && imMessage.receiver_id == uid.toString()) {
            if (!imMessage.content.isNullOrEmpty()) {
                try {
                    // The report reads the JSON content, with message_type defaulting to 1 and
                    // time_stamp to 0. An empty or non-numeric sender_id makes toLong throw, and
                    // the catch drops the report. For example, a missing sender_id gives "" and
                    // nothing is reported.
                    val content = JSONObject(imMessage.content)
                    val messageType = content.optInt("message_type", 1)
                    val messageId = content.optString("message_id", "")
                    val senderId = content.optString("sender_id", "")
                    val timestamp = content.optLong("time_stamp", 0)
                    val senderUid = senderId.toLong()
                    val reportMsg = ReceivedReportMsg(messageId, messageType, senderUid, timestamp)
                    Log.d("IMCore", "reportMsgToServer: body:$reportMsg")
                    messageModel.value.reportMsgToServer(reportMsg, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A non-empty group_id routes the message through fetchRecords with the fake user and
            // shadow anchor ids. Otherwise it goes to sendCustomMessage under the signed-in uid.
            if (!imMessage.group_id.isNullOrEmpty()) {
                IMCoreManager.getInstance().fetchRecords(imMessage.group_id, imMessage.user_fake_id, imMessage.shadow_anchor_id, ImMessageShadowHandler(this, imMessage))
            } else {
                IMCoreManager.getInstance().sendCustomMessage(UserFileStore.getInstance().getUid().toString(), imMessage, ImMessageUserHandler(this, imMessage))
            }
        }
        // Reward task messages update an updatable event keyed by richerRecommendId, adding the
        // local receive time.
        if (imMessage.message != null && imMessage.message is PostRewardMessage) {
            val message = imMessage.message as PostRewardMessage
            val taskId = message.richerRecommendId.toString()
            val extra = HashMap<String, Any>().apply {
                this["client_receive_time"] = TimeUtils.formatTime(System.currentTimeMillis())
            }
            Analytics.trackUpdatableEvent(taskId, "bigr_reward_task", extra)
        }
        // A type 14 message must carry a ReviceAskGiftMessage. It is marked rewarded and synced
        // before receive_gift is sent as normal_gift. Because it is a ReviceAskGiftMessage, it
        // also reaches the gift card branch below and sends a second event.
        if (imMessage.message_type == 14) {
            val message = imMessage.message as ReviceAskGiftMessage
            message.rewarded = true
            IMCoreManager.getInstance().syncMessage(imMessage)
            val params = LinkedHashMap<String, Any?>()
            params["user_id"] = imMessage.sender_id
            params["anchor_id"] = imMessage.receiver_id
            params["coins"] = message.price.toString()
            params["type"] = "normal_gift"
            Analytics.trackEventWithParams("receive_gift", params)
        }
        // A type 5009 message must carry a ReturnGiftMessage and is logged as return_sendgift.
        // Unlike type 14, nothing is synced.
        if (imMessage.message_type == 5009) {
            val message = imMessage.message as ReturnGiftMessage
            val params = LinkedHashMap<String, Any?>()
            params["user_id"] = imMessage.sender_id
            params["anchor_id"] = imMessage.receiver_id
            params["coins"] = message.price.toString()
            params["type"] = "return_sendgift"
            Analytics.trackEventWithParams("receive_gift", params)
        }
        // A type 5010 message must carry a RewardDiamondMessage that points at the paid message by
        // secretMsgId. If that message is still stored, an image is unlocked, or a video is
        // unlocked and its path and URL are copied onto the reward message. The changed messages
        // are then synced.
        if (imMessage.message_type == 5010) {
            val rewardDiamondMessage = imMessage.message as RewardDiamondMessage
            val originalMessage = IMCoreManager.getInstance().findMessageById(rewardDiamondMessage.secretMsgId)
            originalMessage?.let { msg ->
                if (msg.message is BlurImageMessage) {
                    val imageMessage = msg.message as BlurImageMessage
                    imageMessage.isLock = false
                    IMCoreManager.getInstance().syncMessage(msg)
                    Log.d("ImagePHolder", "Main - onReceiveMsg: ${imageMessage.isLock}")
                }
                if (msg.message is VideoMessage) {
                    val videoMessage = msg.message as VideoMessage
                    videoMessage.locked = false
                    rewardDiamondMessage.videoPath = videoMessage.filePath
                    rewardDiamondMessage.resourceUrl = videoMessage.mediaUrl
                    IMCoreManager.getInstance().syncMessage(imMessage)
                    IMCoreManager.getInstance().syncMessage(msg)
                    Log.d("ImagePHolder", "Main-VideoMsg - onReceiveMsg: ${videoMessage.locked}")
                }
            }
            // Only reward types 0 (photo) and 1 (video) are tracked. Income that is null or not a
            // number is sent as 0, e.g. "12.5" gives 12.5 and "abc" gives 0.
            val clientRewardType = rewardDiamondMessage.clientRewardType
            if (clientRewardType == 0 || clientRewardType == 1) {
                val mediaType = if (rewardDiamondMessage.clientRewardType == 0) "photo" else "video"
                val anchorType = if (!imMessage.group_id.isNullOrEmpty()) "virtual" else "real"
                val income = rewardDiamondMessage.messageIncome?.toFloatOrNull() ?: 0f
                val unlockParams = LinkedHashMap<String, Any?>().apply {
                    this["coins"] = income
                    this["user_id"] = imMessage.sender_id
                    this["customer_id"] = imMessage.sender_id
                    this["anchor_id"] = imMessage.receiver_id
                    this["media_type"] = mediaType
                    this["unlock_url"] = rewardDiamondMessage.resourceUrl.toString()
                    this["anchor_type"] = anchorType
                    this["virtual_customer_id"] = imMessage.user_fake_id ?: ""
                    this["virtual_anchor_id"] = imMessage.shadow_anchor_id ?: ""
                }
                Analytics.trackEventWithParams("private_photo_unlocked", unlockParams)
            }
        }
        // Gift cards that ChatUtils.isErrorCode accepts are logged as im_receive_gift_card. The
        // rest count as intimacy rewards, sent with an empty intimacy_value and level 0 when no
        // level is found.
        if (imMessage.message is ReviceAskGiftMessage) {
            val reviceAskGiftMessage = imMessage.message as ReviceAskGiftMessage
            if (ChatUtils.isErrorCode(reviceAskGiftMessage)) {
                val giftCardParams = LinkedHashMap<String, Any?>().apply {
                    this["customer_id"] = imMessage.sender_id
                    this["gift_id"] = reviceAskGiftMessage.giftId.toString()
                    this["gift_name"] = reviceAskGiftMessage.giftName.toString()
                    this["item_num"] = 1
                    this["gift_income"] = reviceAskGiftMessage.price.toString()
                }
                Analytics.trackEventWithParams("im_receive_gift_card", giftCardParams)
            } else {
                val intimacyParams = LinkedHashMap<String, Any?>().apply {
                    this["customer_id"] = imMessage.sender_id
                    this["intimacy_income"] = reviceAskGiftMessage.price.toString()
                    this["intimacy_value"] = ""
                    this["intimacy_level"] = ChatUtils.getLevelFromMessage(reviceAskGiftMessage) ?: 0
                }
                Analytics.trackEventWithParams("receive_intimacy_reward_card", intimacyParams)
            }
        }
        // Official text messages are tracked by anchorType: 1 as register, 200 as apply_pass and
        // 400 as apply_reject. Any other value sends nothing.
        if (imMessage.message is TextMessage) {
            when ((imMessage.message as TextMessage).anchorType) {
                1 -> {
                    val params = linkedMapOf("msg_type" to "register")
                    Analytics.trackEventWithParams("received_officia_msg", params)
                }
                200 -> {
                    val params = linkedMapOf("msg_type" to "apply_pass")
                    Analytics.trackEventWithParams("received_officia_msg", params)
                }
                400 -> {
                    val params = linkedMapOf("msg_type" to "apply_reject")
                    Analytics.trackEventWithParams("received_officia_msg", params)
                }
            }
        }
        // Types 1 and 3 both map to daily_plan_income and type 2 maps to intimacy_income. Other
        // types are not tracked.
        if (imMessage.message is OfficialDiamondMessage) {
            when ((imMessage.message as OfficialDiamondMessage).type) {
                1 -> {
                    val params = linkedMapOf("msg_type" to "daily_plan_income")
                    Analytics.trackEventWithParams("received_officia_msg", params)
                }
                2 -> {
                    val params = linkedMapOf("msg_type" to "intimacy_income")
                    Analytics.trackEventWithParams("received_officia_msg", params)
                }
                3 -> {
                    val params = linkedMapOf("msg_type" to "daily_plan_income")
                    Analytics.trackEventWithParams("received_officia_msg", params)
                }
            }
        }
    }

    /**
     * Every connection change is logged with its raw state and reason codes, the uid, and the Main
     * page as its location.
     */
    override fun onConnectionStateChanged(state: Int, reason: Int) {
        Log.d("IMCore", "onConnectionStateChanged: state:$state reason:$reason")
        val params = LinkedHashMap<String, Any?>()
        params["change_state"] = state
        params["change_reason"] = reason
        params["uid"] = UserFileStore.getInstance().getUid().toString()
        params["page_location"] = "Main"
        Analytics.trackEventWithParams("im_connection_agora_state", params)
    }

    /**
     * Dynamic dialogs are dropped, not queued, while the app is in the background, has no top
     * activity or is in a call. Other notify types are ignored.
     */
    override fun onNotify(imNotify: CustomNotify) {
        if (imNotify is DynamicDialogNotify) {
            if (ActivityLifecycleCallback.getInBackground()) return
            if (ActivityLifecycleCallback.getTopActivity() == null) return
            if (CallManagerService.isCalling()) return
            dynamicDialogLive.postValue(imNotify)
        }
    }

    /**
     * Runs on every resume. It reads the pending FCM payload's type from its data JSON and acts on
     * types 1 to 3, clearing PendingFcm.data so each payload is handled once. No payload, bad JSON
     * or an unknown type leaves type at -1 or unmatched, and the data stays as it is. The token
     * request and the face check run on every resume regardless.
     */
    override fun onResume(owner: LifecycleOwner) {
        val data = PendingFcm.data
        var type = -1
        if (data != null) {
            val str = data.getString("data")
            Log.d("ParseFcm", "parseType: $str")
            if (str != null && !str.isEmpty()) {
                try {
                    val jsonObject = JSONObject(str)
                    type = jsonObject.optInt("type", -1)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        StringUtils2.logParseType(type, "parseFcm: ", "ParseFcm")
        when (type) {
            // Opens the chat with message.from_user when there is a top activity and a sender. The
            // payload is cleared even when no chat was opened.
            2 -> {
                val str = data?.getString("data", "")
                var fromUser: String? = null
                if (!str.isNullOrEmpty()) {
                    try {
                        val jsonObject = JSONObject(str)
                        val message = jsonObject.optJSONObject("message")
                        fromUser = message?.optString("from_user")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                val topActivity = ActivityLifecycleCallback.getTopActivity()
                if (topActivity != null && !fromUser.isNullOrEmpty()) {
                    Analytics.trackEvent("outside_onlinemsg")
                    ChatActivity.startChatById(topActivity, fromUser)
                }
                PendingFcm.data = null
            }
            // Restarts MainActivity in a new task, clearing the old one, but only when an activity
            // is on top.
            3 -> {
                if (ActivityLifecycleCallback.getTopActivity() != null) {
                    Analytics.trackEvent("outside_dailypush")
                    val app = BaseApp.getAppContext()
                    val intent = Intent(app, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    BaseApp.getAppContext().startActivity(intent)
                }
                PendingFcm.data = null
            }
            1 -> {
                val str = data?.getString("data", "") ?: ""
                LogUtils.log("parseFCMCall data:$str")
                var strings: Array<String?>? = null
                if (str.isNotEmpty()) {
                    strings = arrayOfNulls(4)
                    try {
                        val jsonObject = JSONObject(str).optJSONObject("call")
                        // A payload without a call object leaves the four slots null, and the
                        // emptiness check below then rejects them.
                        if (jsonObject != null) {
                            val agoId = jsonObject.optString("ago_id", "")
                            val rtmToken = jsonObject.optString("rtm", "")
                            val channel = jsonObject.optString("channel", "")
                            val remoteId = jsonObject.optString("remote_id", "")
                            jsonObject.optLong("time")
                            val expire = jsonObject.optLong("expire")
                            // Times are in seconds. With expire 1000, the test is currentTime <
                            // 998, so second 997 is still accepted.
                            val currentTime = System.currentTimeMillis() / 1000
                            // the call invitation is only taken while it has not expired
                            if (currentTime < expire - 2) {
                                strings[0] = agoId
                                strings[1] = rtmToken
                                strings[2] = remoteId
                                strings[3] = channel
                            } else {
                                strings = null
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                if (strings != null && strings.size == 4) {
                    val token = strings[0]
                    val rtmToken = strings[1]
                    val remoteId = strings[2]
                    val channel = strings[3]
                    if (!token.isNullOrEmpty() && !rtmToken.isNullOrEmpty() && !remoteId.isNullOrEmpty() && !channel.isNullOrEmpty()) {
                        val intiMiCore = IMCoreManager.getInstance()
                        val callToken = token
                        val callRtmToken = rtmToken
                        // IMCoreManager is initialized with ago_id as the token and a
                        // CallManagerInitializer that holds the rtm token. remote_id and channel
                        // are only checked for emptiness here.
                        val callManagerInitializer = CallManagerInitializer(callRtmToken)
                        intiMiCore.init(callToken, callManagerInitializer)
                    }
                }
                PendingFcm.data = null
            }
        }
        // FirebaseMessaging.getInstance can throw IllegalStateException when Firebase is not
        // initialized, and the catch keeps resume going.
        try {
            @Suppress("UNCHECKED_CAST")
            FirebaseMessaging.getInstance().token.addOnCompleteListener(DelegatingListener(this, 22) as OnCompleteListener<String>)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Face certification status is refreshed on each resume and stored by
        // FaceCertificationObserver.
        userModel.value.checkFaceCertification(FaceCertificationObserver())
    }

    /**
     * Undoes initData's IM registrations, releases the global screen manager and clears
     * Analytics.presenter.
     */
    override fun releaseResources() {
        val background = ActivityLifecycleCallback.getInBackground()
        val hasFloatWindowPermission = !DangerPermission.checkFloatWindowPermission(BaseApp.getAppContext())
        Log.d("KeepLive", "onDetach: isbackground:$background,hasFloatWindowPermission:$hasFloatWindowPermission")
        // The socket is destroyed only when checkFloatWindowPermission returns false. Otherwise it
        // stays connected after release.
        if (hasFloatWindowPermission) {
            SocketClient.instance.destroy()
        }
        IMCoreManager.removeListener(this, IMCoreManager.getInstance().statusListeners)
        IMCoreManager.getInstance().registerPresenter(this, false)
        IMCoreManager.getInstance().removeConversationListener(this)
        IMCoreManager.getInstance().removeMessageListener(this)
        GlobalScreenManager.getInstance().release()
        Analytics.presenter = null
    }

    /**
     * The pager is posted only when the lifecycle owner is a FragmentActivity. Config requests go
     * out next, then the socket is prepared and connected, and only after that are the IM
     * listeners registered that releaseResources removes.
     */
    override fun initData() {
        // The main tabs: work table, messages, tasks, mine.
        (lifecycleOwner as? FragmentActivity)?.let {
            pagerSetupLive.value.postValue(FragmentListAdapter(it, WorkTableFragment(), MessageFragment(), TaskFragment(), MineFragment()))
        }
        val configModel = fileModel.value
        val configObserver = ConfigObserver()
        val commonService = configModel.commonService
        // Config and common config both use fileModel's commonService, and their observers store
        // the results without reporting failures.
        BaseModel.doRequestWithObserver(commonService?.getConfig(), configModel.lifecycle, configObserver)
        val socketClient = SocketClient.instance
        // prepared is set under the socket's lock, and the app status callback list is locked
        // separately while the socket is added to it, before the connect check.
        synchronized(socketClient.lock) {
            socketClient.prepared = true
            synchronized(ActivityLifecycleCallback.appStatusCallbacks) {
                ActivityLifecycleCallback.appStatusCallbacks.add(socketClient)
            }
            // open the socket only once
            if (socketClient.prepared && !socketClient.connected) {
                socketClient.connect()
                Log.i("SocketClient", "create:wss://api.service.example/to")
            }
        }
        val im = IMCoreManager.getInstance()
        // UserCacheLoader is set as the IM presenter before any listener is added.
        im.presenter = UserCacheLoader()
        val commonMsgModel = fileModel.value
        val commonMsgObserver = CommonMsgObserver()
        val commonMsgService = commonMsgModel.commonService
        BaseModel.doRequestWithObserver(commonMsgService?.commonConfig(), commonMsgModel.lifecycle, commonMsgObserver)
        // Status listeners are held as weak references, so this entry does not keep the presenter
        // alive. releaseResources still removes it explicitly.
        im.statusListeners.add(WeakReference(this))
        im.addConversationListener(this)
        im.addMessageListener(this)
        im.registerPresenter(this, true)
        GlobalScreenManager.getInstance().startPolling()
        // After one second, on the schedulers from RxSchedulers, LoginTriggerAction runs with this
        // presenter.
        val timer = Observable.timer(1, TimeUnit.SECONDS)
        val scheduledTimer = StringUtils2.applySchedulers(RxSchedulers, timer)
        scheduledTimer.subscribe(LambdaAdapter(21, LoginTriggerAction(this)))
        // Anchor info feeds role, phone binding and online status through UserInfoObserver. The
        // need-examine result goes to needExamineSignal.
        userModel.value.getAnchorInfo(UserInfoObserver(this))
        val examineModel = userModel.value
        val examineObserver = NeedExamineObserver(this)
        val userService = examineModel.userService
        BaseModel.doRequestWithObserver(userService?.needExamine(), examineModel.lifecycleOwner, examineObserver)
        // Notification channels exist only from API 26, so the high-importance message channel is
        // registered only there.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationUtils.registerChannel(NotificationUtils.createChannel("message", "Message", NotificationManager.IMPORTANCE_HIGH))
        }
        Analytics.thinkingSdk?.setDynamicSuperPropertiesTracker {
            // StatusJsonProvider is invoked on every call, so the properties are recomputed each time.
            StatusJsonProvider.invoke()
        }
        // Analytics holds a MainIdentityStatus for this presenter until releaseResources sets it
        // back to null.
        Analytics.presenter = MainIdentityStatus(this)
        syncAnalyticsUser()
        // Country detection runs on the IO dispatcher within the presenter's scope.
        scope.launch(Dispatchers.IO) {
            detectCountry(this@MainPresenter)
        }
    }

    /**
     * Stores the anchor's role and user bean, pushes profile properties to analytics, then posts
     * role and phone binding data and refreshes online status. A failure only re-syncs the
     * analytics user id. A body without a user stops before any write.
     */
    class UserInfoObserver(private val presenter: MainPresenter) : BaseObserver<AnchorInfo>() {
        override fun onReqFailure(code: Int, msg: String?) {
            MainPresenter.syncAnalyticsUser()
        }

        override fun onReqSuccess(response: BaseResponse<AnchorInfo>) {
            val userBean = response.data?.user ?: return
            BasicAttrStore.getInstance().put(userBean.role, "role")
            UserFileStore.getInstance().saveUserBean(userBean)
            // Profile fields are read back from UserFileStore after saveUserBean, with -1 for
            // missing ints. A JSONException skips the analytics push but not the signals below.
            val trInfo: JSONObject? = try {
                JSONObject().apply {
                    put("uid", UserFileStore.getInstance().getUid())
                    put("nickname", UserFileStore.getInstance().getString("name"))
                    put("avatar", UserFileStore.getInstance().getString("avatar"))
                    put("birthday", UserFileStore.getInstance().getString("birthday"))
                    put("login_type", UserFileStore.getInstance().getInt(-1, "login_type"))
                    put("utm_source", UserFileStore.getInstance().getString("referrer"))
                    put("vip_state", UserFileStore.getInstance().getInt(-1, "vip_status"))
                    put("vip_expire_at", UserFileStore.getInstance().getString("vip_expire_time"))
                    put("level", UserFileStore.getInstance().getInt(-1, "level"))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            if (trInfo != null) {
                try {
                    Analytics.thinkingSdk?.user_set(trInfo)
                    // The Firebase user property is named by the user id and holds the whole
                    // profile JSON as text. Any exception from either SDK is caught, so the
                    // signals still post.
                    Analytics.firebaseAnalytics?.setUserProperty(
                        userBean.user_id.toString(), trInfo.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            presenter.roleSignal.value.postValue(userBean.role)
            // Phone binding data is built from isShowPhone, phone_num and area_code for observers
            // of bindPhoneSignal.
            presenter.bindPhoneSignal.value.postValue(
                BindUserPhoneData(
                    userBean.isShowPhone,
                    userBean.phone_num,
                    userBean.area_code
                )
            )
            presenter.refreshOnlineStatus(
                UserFileStore.getInstance().getUid().toString()
            )
        }

    }
}
