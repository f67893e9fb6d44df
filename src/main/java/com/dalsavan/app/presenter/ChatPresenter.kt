/*
 * Drives one chat screen, either a one-to-one chat keyed by receiveId or a group chat keyed by
 * groupId, userFakeId and shadowAnchorId. initData registers the presenter with IMCoreManager as a
 * message listener and, through a weak reference, as a send-result listener, then requests quick
 * replies and starts a five-minute poll; releaseResources removes both registrations. Outgoing
 * messages are built by IMCoreManager and routed to the MessageModel call matching their payload
 * type. Incoming messages pass the chat filter in onNewMessage before reward and unlock handling.
 * Network replies return through small BaseObserver subclasses that call back into view.
 */
package com.dalsavan.app.presenter

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.Dynamic
import com.dalsavan.app.entity.GiftsBean
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.im.CommonTipMessage
import com.dalsavan.app.im.DynamicSubscribeMessage
import com.dalsavan.app.im.GiftMessage
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.im.IncomeCoinMessage
import com.dalsavan.app.im.PostRewardMessage
import com.dalsavan.app.im.PurchaseSuccessMessage
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.app.im.RewardDiamondMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.model.GiftModel
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.service.MessageService
import com.dalsavan.app.ui.chat.IChatView
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.RxLifeCycleProvider
import com.dalsavan.im.entity.CustomMessage
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import com.dalsavan.im.listener.IMMessageListener
import com.dalsavan.im.listener.MsgSendResultListener
import com.evlato.event.Analytics
import app.chat.history.IMCoreManager
import io.reactivex.Observable
import kotlinx.coroutines.launch
import app.store.UserFileStore
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ChatPresenter : BaseUIPresenter<IChatView>(), IMMessageListener,
    MsgSendResultListener {

    /**
     * The models are created lazily on first use, and each is constructed with the presenter's
     * lifecycle.
     */
    val userModel by lazy { UserModel(lifecycle) }
    private val walletModel by lazy { GiftModel(lifecycle) }
    val messageModel by lazy { MessageModel(lifecycle) }
    internal val settingModel by lazy { FileModel(lifecycle) }
    /**
     * Read once from UserFileStore on first access, so this presenter keeps that uid for its whole
     * life.
     */
    val currentUserId: Long by lazy { UserFileStore.getInstance().getUid() }
    var receiveId: Long? = null
    /**
     * A non-empty groupId switches sending, receiving and history loading into group mode; null or
     * empty means one-to-one.
     */
    var groupId: String? = ""
    var userFakeId: String? = ""
    var shadowAnchorId: Long? = null
    val liveData by lazy { MutableLiveData<Any>() }

    /**
     * Check if this is a group chat session
     */
    fun isGroupChat(): Boolean = !groupId.isNullOrEmpty()

    /**
     * Build an IM message for this chat from [customMessage], store it and send it
     */
    fun sendMessage(customMessage: CustomMessage?, receiveId: String = this.receiveId.toString()) {
        if (customMessage == null) return

        // Group messages carry both this.receiveId and the receiveId argument, along with the
        // shadow anchor, fake user and group ids; one-to-one messages name only the sender and the
        // target.
        val imMessage = if (isGroupChat()) {
            IMCoreManager.getInstance().createCustomMessage(
                currentUserId.toString(),
                this.receiveId.toString(),
                shadowAnchorId.toString(),
                receiveId,
                userFakeId,
                groupId,
                customMessage
            )
        } else {
            IMCoreManager.getInstance().createMessage(
                currentUserId.toString(),
                receiveId,
                customMessage
            )
        }
        IMCoreManager.getInstance().updateMessageState(imMessage, true)

        // Media payloads go to their upload calls, while text and gifts go to the plain send with
        // no GiftsBean. Any other CustomMessage subtype is built and passed to updateMessageState
        // but is not sent by this method.
        when (customMessage) {
            is TextMessage -> {
                // Only sceneCode 10001 sets a scene, and the scene is written on the IMMessage
                // rather than on the text payload.
                if (customMessage.sceneCode == 10001) {
                    imMessage.scene = "quick_say_hi"
                }
                messageModel.sendMessage(imMessage, null)
            }
            is ImageMessage -> {
                messageModel.sendImageMessage(imMessage)
            }
            is VideoMessage -> {
                messageModel.sendVideoMessage(imMessage)
            }
            is AudioMessage -> {
                messageModel.sendAudioMessage(imMessage)
            }
            is BlurImageMessage -> {
                messageModel.sendPrivateImageMessage(imMessage)
            }
            is GiftMessage -> {
                messageModel.sendMessage(imMessage, null)
            }
        }

        // The event is logged for every non-null message, including types no branch sent, and it
        // records this.receiveId even when a different receiveId argument was passed.
        val params = LinkedHashMap<String, String>()
        params["customer_id"] = this.receiveId.toString()
        Analytics.logEvent("send_msg", params)
    }

    /**
     * Send (or resend) an existing IM message
     */
    fun sendIMMessage(imMessage: IMMessage?) {
        if (imMessage == null) return

        val message = imMessage.message

        // Update message sending status
        imMessage.status = Status.SENDING
        // The view is refreshed before any network call, so a retried message shows its sending
        // state at once.
        view?.updateMessage(imMessage)

        when (message) {
            is TextMessage -> {
                messageModel.sendMessage(imMessage, null)
            }
            is ImageMessage -> {
                // If a mediaUrl is present, only the plain send is repeated; without one, the
                // type's upload call runs again. The video and audio branches follow the same
                // rule, and blurred images use imgUrl.
                if (!message.mediaUrl.isNullOrEmpty()) {
                    messageModel.sendMessage(imMessage, null)
                } else {
                    messageModel.sendImageMessage(imMessage)
                }
            }
            is VideoMessage -> {
                if (!message.mediaUrl.isNullOrEmpty()) {
                    messageModel.sendMessage(imMessage, null)
                } else {
                    messageModel.sendVideoMessage(imMessage)
                }
            }
            is AudioMessage -> {
                if (!message.mediaUrl.isNullOrEmpty()) {
                    messageModel.sendMessage(imMessage, null)
                } else {
                    messageModel.sendAudioMessage(imMessage)
                }
            }
            is BlurImageMessage -> {
                if (!message.imgUrl.isNullOrEmpty()) {
                    messageModel.sendMessage(imMessage, null)
                } else {
                    messageModel.sendPrivateImageMessage(imMessage)
                }
            }
            is GiftMessage -> {
                // The gift is rebuilt as a GiftsBean from the fields stored on the message, with a
                // null giftId or state becoming 0. This is the only path here that passes a
                // GiftsBean to messageModel.sendMessage.
                val giftsBean = GiftsBean()
                giftsBean.id = message.giftId?.toInt() ?: 0
                giftsBean.name = message.name
                giftsBean.mid_pic = message.midPic
                giftsBean.state = message.state ?: 0
                giftsBean.sortv = message.sortOrder
                giftsBean.price = message.price
                giftsBean.pallocate = message.allocate
                giftsBean.app_id = message.appCode
                giftsBean.created_at = message.createdAt
                giftsBean.updated_at = message.updatedAt
                val dynamic = Dynamic()
                dynamic.stay_time = message.stayTime
                dynamic.effect_img = message.effectImg
                giftsBean.dynamic = dynamic
                messageModel.sendMessage(imMessage, giftsBean)
            }
        }
    }

    override fun onNewMessage(message: IMMessage) {
        // A group message matches only when group_id, user_fake_id and shadow anchor all equal
        // this chat's values, using case-sensitive comparisons that accept null. For example, if
        // shadowAnchorId is null, only messages whose shadow_anchor_id is null match. A one-to-one
        // message matches when its channel_id equals the channel IMCoreManager derives from the
        // current user and receiveId.
        val condition = if (isGroupChat()) {
            Log.d("ChatPresenter", "onReceiveMsg:groupChat: ${message.group_id},"+
                    " userFakeId:${message.user_fake_id}, shadowAnchorId:${message.shadow_anchor_id}," +
                    "${groupId},${userFakeId},${shadowAnchorId}")
            groupId.equals(message.group_id, false) &&
                    userFakeId.equals(message.user_fake_id, false) &&
                    shadowAnchorId?.toString() == message.shadow_anchor_id
        } else {
            val channelID = message.channel_id
            val currentId = currentUserId.toString()
            val receive = receiveId.toString()
            channelID == IMCoreManager.getInstance().channelIdFor(currentId, receive)
        }

        Log.d(
            "ChatPresenter",
            "onReceiveMsg: 1111,condition:" + condition + ",message.type:" + message.message_type
        )
        if (condition) {
            Log.d(
                "ChatPresenter",
                "onReceiveMsg: 333,message.type:" + message.message_type
            )

            // Income notices are shown directly and end the handling here
            if (message.message is IncomeCoinMessage) {
                val incomeCoin = message.message as IncomeCoinMessage?
                view?.clearMessages()
                view?.showIncomeCoin(incomeCoin)
                // Returning here also skips the expiry check and the user-info reload at the end
                // of the method.
                return
            }

            if (message.message is ReviceAskGiftMessage) {
                Log.d("ChatPresenter", "onReceiveMsg: getRewards 111")
                val revice = message.message as ReviceAskGiftMessage
                // The reward is count times price; for example, count 3 and price 20 give 60,
                // which is shown as "+60" if the gift was already rewarded.
                val count = revice.count * revice.price
                if (revice.rewarded) {
                    Log.d("ChatPresenter", "onReceiveMsg: getRewards 2222")
                    view?.showNotice("+$count")
                } else {
                    // For an unrewarded gift, a local CommonTipMessage carrying the amount is
                    // created and passed to updateMessageState. The incoming message is flagged
                    // rewarded before syncMessage, so the synced message carries the flag.
                    Log.d("ChatPresenter", "onReceiveMsg: getRewards 333")
                    val content = String.format("Gift Earn, GET %s coins", count.toString())
                    val rewardDiamondMessage = CommonTipMessage()
                    rewardDiamondMessage.messageIncome = count.toString()
                    rewardDiamondMessage.messageContent = content
                    rewardDiamondMessage.rewardType = 100
                    val imMessage = if (isGroupChat()){
                        IMCoreManager.getInstance().createCustomMessage(
                            currentUserId.toString(),
                            receiveId.toString(),
                            shadowAnchorId.toString(),
                            receiveId.toString(),
                            userFakeId,
                            groupId,
                            rewardDiamondMessage
                        )
                    }else{
                        IMCoreManager.getInstance().createMessage(
                            currentUserId.toString(),
                            receiveId.toString(),
                            rewardDiamondMessage
                        )
                    }
                    revice.rewarded = true
                    val imCoreManager = IMCoreManager.getInstance()
                    imCoreManager.syncMessage(message)
                    imCoreManager.updateMessageState(imMessage, true)
                    view?.updateMessage(message)
                    Log.d("ChatPresenter", "onReceiveMsg: getRewards 4444")
                }
            }

            // Reward handling above does not return, so gift messages also reach this check and
            // the append below. A type 5010 payload is cast to RewardDiamondMessage, and the cast
            // throws if the payload is any other type. The message named by secretMsgId is looked
            // up, and nothing happens if it is not found.
            if (message.message_type == 5010){
                val rewardDiamondMessage1 = message.message as RewardDiamondMessage
                val rewardDiamondMessage2 = IMCoreManager.getInstance()
                    .findMessageById(rewardDiamondMessage1.secretMsgId)
                if (rewardDiamondMessage2 != null){
                   if (rewardDiamondMessage2.message is BlurImageMessage){
                        // The cast returns the same object held in rewardDiamondMessage2.message,
                        // so isLock is already false when syncMessage runs, and the reassignment
                        // afterwards writes back that same object.
                        val blurImage = rewardDiamondMessage2.message as BlurImageMessage
                        blurImage.isLock = false
                        IMCoreManager.getInstance().syncMessage(rewardDiamondMessage2)
                        rewardDiamondMessage2.message = blurImage
                        Log.d("ImagePHolder","Chat - onReceiveMsg: "+blurImage.isLock)
                        view?.updateMessage(rewardDiamondMessage2)
                    }
                    if (rewardDiamondMessage2.message is VideoMessage){
                        val videoMessage = rewardDiamondMessage2.message as VideoMessage
                        videoMessage.locked = false
                        // For a video, the reward message also takes the video's local path and
                        // URL, and both the reward message and the video message are synced.
                        rewardDiamondMessage1.videoPath = videoMessage.filePath
                        rewardDiamondMessage1.resourceUrl = videoMessage.mediaUrl
                        IMCoreManager.getInstance().syncMessage(message)
                        IMCoreManager.getInstance().syncMessage(rewardDiamondMessage2)
                        rewardDiamondMessage2.message = videoMessage
                        view?.updateMessage(rewardDiamondMessage2)
                        Log.d("ImagePHolder","Main-VideoMsg - onReceiveMsg: "+videoMessage.locked)
                    }

                }

            }

            // Apart from IncomeCoinMessage, every matching message reaches appendMessage after the
            // handling above.
            view?.appendMessage(message)
        }

        // These two calls also run for messages that belong to other chats, so each arrival
        // triggers an expiry check and a user-detail request.
        checkExpiredMessages()
        loadUserInfo()
    }

    /**
     * Check if this is a system chat
     */
    fun isSystemChat(): Boolean {
        // A chat is a system chat when the peer is the current user, or when the peer id as text
        // equals FilterPresets.selectedFilterCode.
        val userId = UserFileStore.getInstance().getUid()
        val systemChat = receiveId == userId ||
                receiveId?.toString().equals(FilterPresets.selectedFilterCode, false)
        if (systemChat) {
            return true
        }
        return false
    }

    override fun onSendSuccess(message: IMMessage) {
        view?.updateMessage(message)
        // Syncing the sent message and the expiry check run afterwards in the presenter's
        // coroutine scope, after the view has already been updated.
        scope.launch {
            IMCoreManager.getInstance().syncMessage(message)
            checkExpiredMessages()
        }
    }

    override fun onSendFailed(message: IMMessage) {
        view?.updateMessage(message)
    }

    override fun onSending(message: IMMessage) {
        // A message is shown only when the peer is its sender or receiver, compared as strings;
        // group ids are not checked here.
        if (message.sender_id == receiveId.toString() ||
            message.receiver_id == receiveId.toString()
        ) {
            view?.showIncomingMessage(message)
        }
    }

    override fun releaseResources() {
        // This undoes both registrations made in initData, and the send-result list is changed
        // under the same lock that initData uses.
        IMCoreManager.getInstance().removeMessageListener(this)
        val imCoreManager = IMCoreManager.getInstance()
        synchronized(imCoreManager.sendResultListeners) {
            IMCoreManager.removeListener(this, imCoreManager.sendResultListeners)
        }
        // Forget this chat as the current session if it still is
        val chatManager = IMCoreManager.getInstance()
        if (chatManager.currentChatId.equals(receiveId.toString(), false)) {
            chatManager.currentChatId = null
        }
    }

    override fun initData() {
        // Register this presenter as listener for received messages
        IMCoreManager.getInstance().addMessageListener(this)
        // Register this presenter as listener for send results, held by a weak reference
        val imCoreManager = IMCoreManager.getInstance()
        // Removing the entry before adding it means repeated initData calls leave a single weak
        // entry. The list itself serves as the lock, matching releaseResources.
        synchronized(imCoreManager.sendResultListeners) {
            IMCoreManager.removeListener(this, imCoreManager.sendResultListeners)
            imCoreManager.sendResultListeners.add(WeakReference(this))
        }
        // Load quick reply list
        val model = messageModel
        val service: MessageService? = model.messageService
        BaseModel.doRequestWithObserver(service?.queryQuickReplyList(), model.lifecycleOwner, QuickReplyListObserver(this))
        // Five-minute tick bound to the presenter's lifecycle
        Observable.interval(0, 5, TimeUnit.MINUTES)
            .compose(RxLifeCycleProvider(lifecycle).bindToLifecycle())
            .compose(RxSchedulers.io_main())
            .subscribe {
                // With an initial delay of 0, the first poll runs immediately. Each tick builds a
                // new ChatBroadcastPoller and invokes it with the tick count, and the stream stops
                // with the lifecycle it is bound to.
                ChatBroadcastPoller(this)(it)
            }
    }

    /**
     * Check for expired messages in the current channel
     */
    private fun checkExpiredMessages() {
        Log.d("ChatPresenter", "checkExpireMsg: enter")
        // System chats are skipped. Otherwise the group info for the one-to-one channel of the
        // current user and receiveId goes to ExpireMsgChecker, and group chats use that same
        // channel id. The uid is read fresh from UserFileStore, while channelID uses the cached
        // currentUserId.
        if(isSystemChat()){
            return
        }
        val currentId = currentUserId.toString()
        val receive = receiveId.toString()
        val channelID = IMCoreManager.getInstance().channelIdFor(currentId, receive)
        IMCoreManager.getInstance().fetchGroupInfo(
            UserFileStore.getInstance().getUid().toString(),
            channelID,
            ExpireMsgChecker(this@ChatPresenter)
        )
    }

    /**
     * Without a receiveId, or in a group chat missing groupId or userFakeId, the view receives
     * null. Group history arrives through PendingSendRetryListener, with shadowAnchorId passed as
     * null when it is unset, and one-to-one history arrives through PendingSendTimeoutListener.
     */
    fun loadChatInfo() {
        if (receiveId == null) {
            view?.showMessages(null)
            return
        }

        if (isGroupChat()) {
            // Group chat mode: fetch conversation from IMCoreManager using groupId and userFakeId
            val groupIdValue = groupId
            val userFakeIdValue = userFakeId
            val shadowAnchorIdValue = shadowAnchorId?.toString()
            if (receiveId == null || userFakeIdValue.isNullOrEmpty() || groupIdValue.isNullOrEmpty()) {
                view?.showMessages(null)
                return
            }
            IMCoreManager.getInstance().loadGroupMessages(
                groupIdValue,
                userFakeIdValue,
                shadowAnchorIdValue,
                PendingSendRetryListener(this)
            )
        } else {
            // Single chat mode: load message list using the channel id
            val currentId = currentUserId.toString()
            val receive = receiveId.toString()
            val channelID = IMCoreManager.getInstance().channelIdFor(currentId, receive)
            IMCoreManager.getInstance().loadMessageList(
                channelID,
                PendingSendTimeoutListener(this)
            )
        }
    }

    fun loadUserInfo() {
        if (receiveId==null) {
            return
        }
        // The reply reaches the view through UserInfoObserver, which also syncs the IM user and
        // stores the favorite language.
        userModel.getUserDetail(this.receiveId!!,UserInfoObserver(this))
    }

    /**
     * Asks again for the quick replies; they come back through showQuickReply.
     */
    fun queryQuickReplyList() {
        val model = messageModel
        BaseModel.doRequestWithObserver(model.messageService?.queryQuickReplyList(), model.lifecycleOwner, QuickReplyListObserver(this))
    }

    fun getDynamicActiveTips() {
        // `receiveId ?: return` makes this a no-op when no peer is set; getPrivatePictureSwitch
        // and sendActiveMsg use the same guard.
        userModel.getDynamicActiveTips(receiveId ?: return, ActiveTipsObserver(this))
    }

    fun loadBroadcast() {
        // The broadcast is requested with a fixed 0 argument, and the reply goes to showBroadcast
        // through BroadcastInfoObserver.
        settingModel.getBroadcast(0, BroadcastInfoObserver(this))
    }

    fun getFakeAnchorInfo(peerId: Long, anchorId: Long) {
        // The request is built directly from userService, which may be null, rather than through a
        // UserModel helper.
        BaseModel.doRequestWithObserver(userModel.userService?.getMaskInfo(peerId, anchorId), userModel.lifecycleOwner, FakeAnchorInfoObserver(this))
    }

    fun getMineInfo() {
        userModel.getAnchorInfo(MineInfoObserver(this))
    }

    fun getGiftSwitch(peerId: Long) {
        walletModel.giftSwitch(peerId, GiftSwitchObserver(this))
    }

    fun reportActiveUser() {
        // The peer id is sent as text, and the observer ignores both outcomes.
        userModel.reportActiveUser(receiveId.toString(), ReportActiveUserObserver())
    }

    fun getPrivatePictureSwitch() {
        messageModel.getPrivatePictureSwitch(receiveId ?: return, PrivatePictureSwitchObserver(this))
    }

    fun sendActiveMsg() {
        messageModel.sendActiveMsg(receiveId ?: return, SendActiveMsgObserver())
    }

    fun receivePostRewardTaskForPop(messageContent: String, userId: String, taskId: Int) {
        // taskId keys both the request and the later channel scan. On success the observer may
        // send messageContent to userId and then shows a warning.
        messageModel.receivePostRewardTask(taskId, PostRewardTaskForPopObserver(messageContent, this, userId, taskId))
    }

    fun receivePostRewardTask(customMessage: PostRewardMessage, message: IMMessage) {
        // The task id is richerRecommendId. On success the observer marks the PostRewardMessage as
        // taken, resyncs message, and may send its text.
        messageModel.receivePostRewardTask(customMessage.richerRecommendId, PostRewardTaskObserver(customMessage, message, this))
    }

    fun receiveSubscriptionTask(customMessage: DynamicSubscribeMessage, message: IMMessage) {
        // receiveId must be set, because a null value throws NullPointerException before any
        // request is made. It is converted with toInt, which keeps only the low 32 bits.
        val model = messageModel
        BaseModel.doRequestWithObserver(
            model.messageService?.receiveSubscriptionTask(customMessage.extraId, receiveId!!.toInt()),
            model.lifecycleOwner, SubscriptionTaskObserver(customMessage, message, this)
        )
    }

    fun receivePurchaseTask(customMessage: PurchaseSuccessMessage, message: IMMessage) {
        // This follows the same rules as receiveSubscriptionTask, and PurchaseTaskObserver flags
        // the message as received only when the response code is 0.
        val model = messageModel
        BaseModel.doRequestWithObserver(
            model.messageService?.receivePurchaseTask(customMessage.itemId, receiveId!!.toInt()),
            model.lifecycleOwner, PurchaseTaskObserver(customMessage, message, this)
        )
    }
}
