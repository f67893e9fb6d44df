/*
 * Runs a one-to-one chat screen. Launch extras are copied into the ChatPresenter (peer, group,
 * fake-user and shadow-anchor ids), and the presenter is asked for peer info, history, broadcasts,
 * gift settings and tips; it answers through the IChatView overrides, which fill the screen.
 * inflateViewBinding builds four binding objects over one shared root, and every other method
 * reaches widgets through these nullable fields, so before they are set most calls do nothing.
 * Messages enter chatAdapter through showMessages, appendMessage and showIncomingMessage; each
 * adds to the list, posts scroll runnables and reloads the conversation, and gift-effect messages
 * are played once and then flagged. The keyboard, emoji popup, voice recording and quick replies
 * share the bottom bar, where showKeyboardUi and hideKeyboard swap the send button and the reply
 * icon.
 */
package com.dalsavan.app.ui.chat

import app.ui.adapter.FakeUserInfoAdapter
import app.ui.adapter.QuickReplyAdapter
import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.ActivityChatBinding
import binding.AnchorTopInfoBinding
import binding.ChatBottomBarBinding
import bindings.ThreeViewBinding
import views.ViewFinder
import chatui.BlacklistClickSpan
import app.chat.handlers.ChatCallRecordClickHandler
import chatui.ChatBottomFuncListener
import chatui.ChatCallback
import chatui.ChatClickListener
import chatui.ChatFocusListener
import chatui.ChatRecordListener
import chatui.ChatRunnable
import chatui.ListLayoutListener
import chatui.RecordTouchListener
import chatui.ChatScrollListener
import chatui.ChatTextWatcher
import chatui.FingerAnimListener
import app.chat.handlers.ChatKeyboardListener
import chatui.ProfileClickSpan
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.dalsavan.app.cache.TaskRunnable
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.ActiveTips
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.ChatAnchorInfo
import com.dalsavan.app.entity.GiftEffectItem
import com.dalsavan.app.entity.GiftSwitch
import com.dalsavan.app.entity.PostRewardBean
import com.dalsavan.app.entity.PrivatePictureSettings
import com.dalsavan.app.entity.QuickReplyEntity
import com.dalsavan.app.entity.QuickReplyItemEntity
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.im.IncomeCoinMessage
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.im.TipMessage
import com.dalsavan.app.pag.pagplayer.EffectPlayerView
import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.app.ui.adapter.ChatAdapter
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.app.ui.chat.dialog.IntimateLimitDialog
import com.dalsavan.app.ui.chat.dialog.IntimacyExplainDialog
import com.dalsavan.app.ui.chat.dialog.IntimacyGuideDialog
import app.media.adapter.AlbumAdapter
import com.dalsavan.app.ui.chat.dialog.PostRewardDialog
import com.dalsavan.app.ui.view.AudioRecordView
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.app.ui.view.DiamondRewardAnimDialog
import com.dalsavan.app.ui.view.identity.chat.ChatAnchorBottomView
import com.dalsavan.app.ui.view.identity.chat.ChatAnchorTitleView
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.app.util.ClickGuard
import com.dalsavan.app.util.DiamondHelper
import com.dalsavan.app.util.HtmlUtils
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.CommonUtils
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.KeyboardLayoutListener
import com.dalsavan.common.ViewUtils
import com.dalsavan.common.base.BaseNewDialog
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.gone
import com.dalsavan.common.onSingleClick
import com.dalsavan.common.setup
import com.dalsavan.common.visible
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evlato.event.Analytics
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup
import app.chat.history.IMCoreManager
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import app.listener.ShareInvitedObserver
import app.listener.ShareMenuClickListener
import app.repository.UserSession
import app.store.GuideFileStore
import store.DailyStore

/**
 * Serves as the presenter's view, as an EventBus listener from initView until onDestroy, and as
 * the EasyPermissions callback target whose onPermissionsGranted reruns voice toggling for the
 * audio request code.
 */
class ChatActivity : BaseActivity<ChatPresenter, IChatView>(), IChatView, EventBusListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Every launcher stores the peer id as a Long under "uid", which initData and onNewIntent read
     * with a default of 0.
     */
    companion object ChatLauncher {
        fun startChat(context: Context?, peerId: Long) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("uid", peerId)
            context?.startActivity(intent)
        }

        /**
         * Starts nothing unless peerId is non-empty and all digits: "12a" or "" is ignored. A
         * digit string beyond Long range, such as twenty nines, makes toLong throw
         * NumberFormatException.
         */
        fun startChatById(context: Context?, peerId: String?) {
            if (!peerId.isNullOrEmpty() && TextUtils.isDigitsOnly(peerId)) {
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("uid", peerId.toLong())
                context?.startActivity(intent)
            }
        }

        /**
         * Same digit check as startChatById; source is later compared in initData with
         * "active_user_page" and "out_notice" and sent in the onResume analytics.
         */
        fun startChatWithSource(context: Context?, peerId: String?, source: String?) {
            if (!peerId.isNullOrEmpty() && TextUtils.isDigitsOnly(peerId)) {
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("uid", peerId.toLong())
                intent.putExtra("source", source)
                context?.startActivity(intent)
            }
        }

        /**
         * initData takes the fake-chat path only when groupId, userFakeId and shadowAnchorId are
         * all non-empty. shadowAnchorId must be empty or parse as a Long, because initData
         * converts it with toLong and would throw otherwise.
         */
        fun startChatWithFakeInfo(
            context: Context?,
            peerId: String?,
            groupId: String?,
            userFakeId: String,
            shadowAnchorId: String,
            source: String?
        ) {
            if (!peerId.isNullOrEmpty() && TextUtils.isDigitsOnly(peerId)) {
                val intent = Intent(context, ChatActivity::class.java)
                intent.putExtra("uid", peerId.toLong())
                intent.putExtra("groupId", groupId)
                intent.putExtra("userFakeId", userFakeId)
                intent.putExtra("shadowAnchorId", shadowAnchorId)
                intent.putExtra("source", source)
                context?.startActivity(intent)
            }
        }
    }

    /**
     * True whenever the launch intent had a non-empty groupId, even if the other fake fields are
     * absent; drives the title view and the "anchor_type" analytics value.
     */
    var isVirtualAnchor: Boolean = false

    /**
     * The four bindings below all wrap the same inflated root; inflateViewBinding assigns them in
     * order activity, input, diamonds, anchor.
     */
    var activityBinding: ActivityChatBinding? = null
    var inputBinding: ChatBottomBarBinding? = null
    var quickReplyBinding: ThreeViewBinding? = null
    var anchorBinding: AnchorTopInfoBinding? = null

    var chatAdapter: ChatAdapter? = null
    var isPendingRewardDialog = false
    /**
     * showPostReward opens a dialog only while this is null, so at most one reward dialog is
     * created through it.
     */
    var rewardDialog: PostRewardDialog? = null
    val pendingMessages = ArrayList<IMMessage>()
    val localMedia: LocalMedia = LocalMedia()

    var autoScrollEnabled: Boolean = true

    /**
     * The lazy block runs once; if it is first read while inputBinding is still null, null is
     * cached and every later emoji call is skipped, so first access must come after
     * inflateViewBinding.
     */
    val emojiPopupLazy =
        lazy { inputBinding?.let { EmojiPopup(it.bottomBarView, it.chatEdit) } }

    /**
     * One shared instance: initView attaches it to rvQuickReply and sets its click callback, and
     * showQuickReply swaps its data.
     */
    val quickReplyAdapterLazy =
        lazy { QuickReplyAdapter(this@ChatActivity) }
    /**
     * Attached to rvAnchorAlbum in initView and filled with the anchor's albums in showAnchorInfo.
     */
    val fakeAlbumAdapterLazy =
        lazy { AlbumAdapter(this@ChatActivity) }

    /**
     * Links the request made in toggleVoiceInput to onPermissionsGranted, which calls
     * toggleVoiceInput again when this code comes back.
     */
    private val REQUEST_CODE_AUDIO = 5444
    val permissionsLazy = lazy { arrayOf(Manifest.permission.RECORD_AUDIO) }

    /**
     * Empty when the launch intent had no "source" extra; set on every initData run.
     */
    var source = ""

    /**
     * Any Exception from EffectLoadTask on the IO dispatcher is handled by running EffectErrorTask
     * with argument 2 on the main dispatcher, so a failed load does not propagate to the caller.
     */
    suspend fun playGiftEffect(item: GiftEffectItem, scene: String) {
        // the task objects are suspend lambdas and run as the coroutine bodies
        try {
            withContext(Dispatchers.IO) {
                playGiftEffect(item, this@ChatActivity)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                Log.e(TAG, "gift effect failed, scene: $scene", e)
            }
        }
    }

    /**
     * Puts the bottom bar into typing mode: send button shown, reply icon and record button
     * hidden, voice icon back to its default drawable. hideKeyboard undoes each of these steps.
     */
    fun showKeyboardUi(showKeyboard: Boolean) {
        Log.i(TAG, "showKeyBoard，$showKeyboard")
        inputBinding?.sendBtn?.visibility = View.VISIBLE
        inputBinding?.ivReply?.visibility = View.GONE
        inputBinding?.recordAudioBtn?.visibility = View.GONE
        inputBinding?.voiceBtn?.setImageResource(R.drawable.ic_voice_def)
        // Unlike the ?. calls around it, this cast and the !! below throw when inputBinding is
        // null, so this must not run before inflateViewBinding.
        val params = inputBinding?.contentLayout?.layoutParams as ConstraintLayout.LayoutParams
        // Anchors contentLayout's field u to sendBtn's id; hideKeyboard sets the same field to
        // ivReply's id, so the two methods always leave one of the two ids in place.
        params.endToStart = inputBinding?.sendBtn?.id!!
        inputBinding?.contentLayout?.layoutParams = params
        inputBinding?.bottomFuncLayout?.hideExtraFunc()

        // With showKeyboard true only the popup's b() is called and no soft input is requested
        // here; the false branch closes the popup first and then opens the system keyboard on
        // chatEdit.
        if (showKeyboard) {
            emojiPopupLazy.value?.toggle()
        } else {
            if (emojiPopupLazy.value?.isShowing == true) {
                emojiPopupLazy.value?.dismiss()
            }
            // Reports "open_keyboard" only when both the presenter and its peerId exist.
            (presenter as ChatPresenter?)?.let { present ->
                present.receiveId?.let { id ->
                    present.userModel.reportUserAction("open_keyboard", id)
                }
            }
            KeyBoardUtil.showKeyboard(inputBinding?.chatEdit, this@ChatActivity)
        }
    }

    /**
     * Shows InterceptDialog with the reason under key "text", then
     * logs "intercept_request_gift"; a null peerId is logged as the string "null".
     */
    override fun showErrorMessage(reason: String?) {
        val dialog: BaseNewDialog = IntimateLimitDialog()
        dialog.showDialog(this@ChatActivity, bundleOf("text" to reason))
        Analytics.trackEventWithParams("intercept_request_gift", LinkedHashMap<String, Any?>().apply {
            put("customer_id", (presenter as ChatPresenter?)?.receiveId.toString())
        })
    }

    /**
     * Used for locally built messages such as the tip from initData: adds to the adapter, posts a
     * scroll, then reloads the conversation summary.
     */
    override fun appendMessage(message: IMMessage?) {
        chatAdapter?.addMessage(message)
        scrollToBottom()
        updateMessageList()
    }

    /**
     * Only the first branch whose code matches runs; codes not listed here are ignored.
     */
    override fun onEvent(event: Event) {
        val code = event.eventId
        // Any of these four codes re-queries quick replies, which come back through
        // showQuickReply.
        if (code == 6200 || code == 6201 || code == 6208 || code == 6209) {
            (presenter as ChatPresenter?)?.queryQuickReplyList()
        } else if (code == 6212) {
            // event.data must be a QuickReplyItemEntity or the cast throws; page 1 makes
            // sendQuickReply tag it "sayhi_dialog".
            sendQuickReply(event.eventValue as QuickReplyItemEntity, 1)
        } else if (code == 6210) {
            // The dialog's callback routes back into this activity through ChatCallback, and the
            // peer id travels as a string under "user_id".
            val dialog = DemandGiftDialog()
            dialog.sendClickListener = ChatCallback(this)
            val bundle = Bundle()
            bundle.putString("user_id", (presenter as ChatPresenter?)?.receiveId.toString())
            dialog.showDialog(this@ChatActivity, bundle)
        } else if (code == 6212) {
            DiamondHelper.showRecharge(this, "chat")
        } else if (code == 5650) {
            // 5650 and 5651 toggle the same banner that initData sets from
            // CommonUtils.isNetworkConnected.
            activityBinding?.tvNetworkUnavailable?.visible()
        } else if (code == 5651) {
            activityBinding?.tvNetworkUnavailable?.gone()
        } else if (code == 5664) {
            // Reloads the peer's info, which arrives again through showUserInfo.
            (presenter as ChatPresenter?)?.loadUserInfo()
        }
    }

    /**
     * Skipped when the peer equals selfId, when the peer equals OFFICIAL_ID, or when rewardDialog
     * already exists.
     */
    override fun showPostReward(postRewardBean: PostRewardBean?) {
        val chatPresenter = presenter as ChatPresenter?
        if (chatPresenter != null) {
            val peerId = chatPresenter.receiveId
            val selfId = UserSession.getInstance().getUserId()
            // Only runs when a presenter exists; with no presenter the later checks still apply to
            // a null peer id.
            if (peerId != null && peerId == selfId) {
                return
            }
        }

        val peerId = (presenter as ChatPresenter?)?.receiveId?.toString()
        // Case-sensitive comparison (ignoreCase false); a null peer id only equals a null
        // OFFICIAL_ID, so it usually passes.
        if (!peerId.equals(FilterPresets.selectedFilterCode, false)) {
            if (rewardDialog == null) {
                val dialog = PostRewardDialog()
                rewardDialog = dialog
                dialog.callback = PostRewardCallback(this)
                val bundle = Bundle()
                bundle.putSerializable("reward_bean", postRewardBean)
                dialog.showDialog(this@ChatActivity, bundle)
            }
        }
    }

    /**
     * Does nothing for a null switch or displayBubble false. Otherwise ChatRunnable mode 2 is
     * posted on bottomFuncLayout, so it runs after the current main-thread work.
     */
    override fun updateGiftSwitch(gs: GiftSwitch?) {
        if (gs != null && gs.displayBubble) {
            inputBinding?.bottomFuncLayout?.post(ChatRunnable(this, 2))
        }
    }

    override fun showNotice(reward: String?) {
        DiamondRewardAnimDialog()
            .showDialog(this, bundleOf("reward" to reward))
    }

    /**
     * A null settings object leaves the bar and the top card as they are.
     */
    override fun updatePrivatePictureSettings(settings: PrivatePictureSettings?) {
        if (settings != null) {
            inputBinding?.bottomFuncLayout?.setPrivateMediaSetting(settings)
            // The anchor top card becomes visible only for an isChatAnchor setting with a
            // non-official peer; the early return keeps the gone() below from hiding it again.
            if (settings.isChatAnchor) {
                if (!(presenter as ChatPresenter?)?.receiveId.toString().equals(FilterPresets.selectedFilterCode, false)) {
                    anchorBinding?.sclAnchorTopInfo?.visible()
                    return
                }
            }
            anchorBinding?.sclAnchorTopInfo?.gone()
        }
    }

    /**
     * isRealData selects the user's own list "my"; otherwise the system list "sys" is shown.
     */
    override fun showQuickReply(entity: QuickReplyEntity?) {
        if (entity == null) return
        if (entity.isRealData()) {
            quickReplyAdapterLazy.value.setData(entity.my)
        } else {
            quickReplyAdapterLazy.value.setData(entity.sys?.toMutableList())
        }
    }

    /**
     * Looks up the message by messageId while holding the adapter's message list as the lock, so
     * other code that locks the same list cannot change it between the find and the update.
     */
    override fun showIncomeCoin(message: IncomeCoinMessage?) {
        val adapter = chatAdapter
        if (adapter != null && message != null) {
            synchronized(adapter.messages) {
                val msgWrap = adapter.findMessageById(message.messageId)
                val body = msgWrap?.message

                // A found message whose body is not a TextMessage is left untouched; a text body
                // gets the coin amount before the row is refreshed.
                if (body == null || body is TextMessage) {
                    (body as? TextMessage)?.profit = message.messageIncome
                    adapter.updateMessage(msgWrap)
                }
            }
        }
    }

    /**
     * display false only hides the card. display true shows it, loads tips.img into rivActivity
     * (the !! throws without a binding), fills the text and wires the close and image clicks.
     */
    override fun showActiveTips(tips: ActiveTips?) {
        if (tips == null) return
        if (tips.display) {
            activityBinding?.cslActivity?.visible()
            Glide.with(this)
                .load(tips.img)
                .into(activityBinding?.rivActivity!!)

            activityBinding?.llActiveTips?.visible()
            activityBinding?.tvActiveTips?.text = tips.content

            // Closing hides only the outer card; the next showActiveTips call with display true
            // shows it again.
            activityBinding?.ivActiveClose?.setOnClickListener {
                activityBinding?.cslActivity?.gone()
            }
            // Registers ActiveTipsClickCallback through onSingleClick with 500 ms as its argument.
            activityBinding?.rivActivity?.onSingleClick(500L, ActiveTipsClickCallback(this))
        } else {
            activityBinding?.cslActivity?.gone()
        }
    }

    /**
     * Attaches every listener that sends user input back into this activity. The int given to
     * ChatClickListener picks the action: 0, 1, 2, 3 and 7 are used here, and 4 and 5 in initView.
     */
    override fun addListener() {
        (presenter as ChatPresenter?)?.let { chatPresenter ->
            chatPresenter.liveData.observe(this, ShareInvitedObserver(this, 1))
        }

        // Tapping the offline banner goes to ShareMenuClickListener with 20; initView gives the
        // activity card the same class with 19.
        activityBinding?.tvNetworkUnavailable?.setOnClickListener(ShareMenuClickListener(20))

        // The intimacy lottie view opens ChatClickListener action 0.
        activityBinding?.intimateValueView?.setOnClickListener(ChatClickListener(this, 0))

        inputBinding?.chatEdit?.addTextChangedListener(ChatTextWatcher(this))

        inputBinding?.chatEdit?.onFocusChangeListener = ChatFocusListener(this, 0)
        inputBinding?.chatEdit?.setOnClickListener(ChatClickListener(this, 1))
        inputBinding?.sendBtn?.setOnClickListener(ChatClickListener(this, 2))
        inputBinding?.emojiBtn?.setOnClickListener(ChatClickListener(this, 3))

        // The voice button is registered through ClickGuard.setGuardedClick with the peer id and
        // VoiceClickAction, not with a plain click listener.
        inputBinding?.voiceBtn?.let {
            ClickGuard.setGuardedClick(it, 2, (presenter as ChatPresenter?)?.receiveId, VoiceClickAction(this), 4)
        }

        inputBinding?.recordAudioBtn?.setOnTouchListener(RecordTouchListener(this))

        activityBinding?.recyclerView?.addOnLayoutChangeListener(ListLayoutListener(this))

        // Events from the record view go to ChatRecordListener, which holds this activity.
        activityBinding?.recordView?.setAudioRecordListener(ChatRecordListener(this))
        // Reads activityBinding once so its non-null fields refreshLayout and aiReplyBtn can be
        // used without ?. calls.
        val binding = activityBinding
        if (binding != null) {
            binding.refreshLayout.setOnRefreshListener(ChatCallback(this))
            binding.aiReplyBtn.setOnClickListener(ChatClickListener(this, 7))
        }
    }

    /**
     * On a finger lift above the bottom bar's top edge the keyboard is hidden. For example, a lift
     * at y=400 with the bar top at 1500 hides it, and a lift at y=1600 over the bar does not.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_UP) {
            val y = ev.y
            val input = inputBinding?.bottomBarView?.top
            if (input != null && y < input) {
                hideKeyboard()
            }
        }
        // The event is always passed on, so a tap that hides the keyboard still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev)
    }

    override fun createPresenter(): BaseUIPresenter<IChatView>? = initPresenter(ChatPresenter::class.java)

    /**
     * A null list, null square or empty square leaves the broadcast view unchanged.
     */
    override fun showBroadcast(entity: BroadcastEntity?) {
        val square = entity?.list?.square
        if (!square.isNullOrEmpty()) {
            activityBinding?.broadcastView?.showBroadcast(R.color.color_3, square, BroadcastClickCallback(this))
        }
    }

    /**
     * The adapter is released after super.finish, on every finish call.
     */
    override fun finish() {
        super.finish()
        chatAdapter?.stopAudio()
    }

    /**
     * Runs at startup and again from onNewIntent for a different peer. It first empties the
     * adapter list, so a reused screen never mixes two peers' messages.
     */
    override fun initData() {
        chatAdapter?.let {
            it.messages.clear()
            it.notifyDataSetChanged()
        }

        // A missing "uid" yields 0; the later peerId > 0 check then skips PeerInitTask.
        val peerId = intent.getLongExtra("uid", 0L)
        source = intent.getStringExtra("source") ?: ""

        val groupId = intent.getStringExtra("groupId")
        val userFakeId = intent.getStringExtra("userFakeId")
        val shadowAnchorId = intent.getStringExtra("shadowAnchorId")

        Log.d(
            "MainPresenter",
            "initData: peerId:$peerId, " +
                    "groupId:$groupId, " +
                    "userFakeId:$userFakeId, " +
                    "shadowAnchorId:$shadowAnchorId, " +
                    "source:$source"
        )

        // Example: groupId "g1" with an empty userFakeId marks a virtual anchor here, yet the
        // normal enterChat path below is taken.
        this.isVirtualAnchor = !groupId.isNullOrEmpty()

        Log.i(
            "ChatPresenter",
            "peerId:$peerId, groupId:$groupId, userFakeId:$userFakeId, shadowAnchorId:$shadowAnchorId"
        )

        // Fills the presenter's ids before any load call, since every load below reads them.
        (presenter as ChatPresenter?)?.let { chatPresenter ->
            chatPresenter.receiveId = peerId
            chatPresenter.groupId = groupId
            chatPresenter.userFakeId = userFakeId
            // toLongOrNull here gives null for a non-numeric value, while the toLong calls below
            // throw on the same input.
            chatPresenter.shadowAnchorId = shadowAnchorId?.toLongOrNull()

            chatPresenter.loadUserInfo()

            if (chatPresenter.receiveId != null) {
                chatPresenter.getDynamicActiveTips()
            }

            // All three fake fields are needed for enterFakeChat, and then currentChatId is the
            // shadow anchor id. Otherwise currentChatId is the peer id and enterChat gets the self
            // id and the peer id.
            if (!groupId.isNullOrEmpty() &&
                !userFakeId.isNullOrEmpty() &&
                !shadowAnchorId.isNullOrEmpty()
            ) {
                IMCoreManager.instance
                    .enterFakeChat(groupId, userFakeId, shadowAnchorId)
                IMCoreManager.instance.currentChatId = shadowAnchorId
            } else {
                IMCoreManager.instance.currentChatId = peerId.toString()
                IMCoreManager.instance
                    .enterChat(chatPresenter.currentUserId.toString(), peerId.toString())
            }

            // For non-official peers a TipMessage with the chat_tips string is built locally and
            // appended before history loads, so it starts out as the first list item.
            if (!chatPresenter.receiveId.toString().equals(FilterPresets.selectedFilterCode, false)) {
                val text = TipMessage()
                text.messageContent = BaseApp.appContext.getString(R.string.chat_tips)
                val tipMessage = IMCoreManager.instance.createMessage(
                    chatPresenter.currentUserId.toString(),
                    chatPresenter.receiveId.toString(),
                    text
                )
                chatPresenter.view?.appendMessage(tipMessage)
            }

            // The results come back asynchronously through showMessages, showBroadcast,
            // showAnchorInfo, showUserInfo and updateGiftSwitch.
            chatPresenter.loadChatInfo()
            chatPresenter.loadBroadcast()

            // shadowAnchorId is converted with toLong, so a non-numeric value throws here.
            if (!shadowAnchorId.isNullOrEmpty()) {
                val anchorId = shadowAnchorId.toLong()
                chatPresenter.getFakeAnchorInfo(peerId, anchorId)
            }

            chatPresenter.getMineInfo()

            chatPresenter.getGiftSwitch(peerId)

            chatPresenter.view?.updateUnreadCount(peerId)
        }

        // Sends readMessage for the peer with the signed-in user's id; requestWithoutCallback ignores
        // the result, and nothing waits for it.
        (presenter as ChatPresenter?)?.let { chatPresenter ->
            if (chatPresenter.receiveId != null) {
                val userId = UserSession.getInstance().getUserId()
                val model = chatPresenter.messageModel
                BaseModel.requestWithoutCallback(
                    model.messageService?.readMessage(chatPresenter.receiveId.toString(), userId.toString()),
                    model.lifecycleOwner
                )
            }
        }

        // Only this source reports the active-user event, and only with a non-null peer id.
        if ("active_user_page" == source) {
            (presenter as ChatPresenter?)?.let { chatPresenter ->
                if (chatPresenter.receiveId != null) {
                    chatPresenter.reportActiveUser()
                }
            }
        }

        // For "out_notice" the peer id and the current user id are logged under "outside_usermsg".
        if ("out_notice" == source) {
            Log.d("ChatActivity", "initData:通知点击来 $peerId")
            Analytics.trackEventWithParams("outside_usermsg", HashMap<String, Any?>().apply {
                put("anchor_id", peerId)
                put("user_id", UserSession.getInstance().getUserId())
            })
        }

        // Gives the bottom bar the peer and, if present, the shadow anchor id as a Long; an empty
        // string is passed as null.
        inputBinding?.bottomFuncLayout?.setPeerId(peerId, shadowAnchorId?.takeIf { it.isNotEmpty() }?.toLong())

        // Sets the starting state of the offline banner; events 5650 and 5651 change it later.
        activityBinding?.tvNetworkUnavailable?.visibility = if (CommonUtils.isNetworkConnected()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // PeerInitTask runs in lifecycleScope on the main thread (its request observes the
        // lifecycle), so it is cancelled with the activity; a missing or non-positive uid skips it.
        if (peerId > 0L) {
            lifecycleScope.launch(
                Dispatchers.Main,
                block = { preloadGifts(peerId) }
            )
        }
    }

    /**
     * Fills the title bar, sets the intimacy animation frame, may open the intimacy dialog, and
     * toggles the blacklist cover.
     */
    override fun showUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) return
        activityBinding?.chatBarTitle?.setAnchorData((presenter as ChatPresenter?)?.receiveId ?: 0L, userInfo, isVirtualAnchor)

        // Maps intimate_values to a fraction of the animation: 40 gives 0.25, 120 gives 0.50, 1000
        // gives 0.75, 5000 gives 1.0. A negative value also falls to else and gives 1.0.
        val progress = when (userInfo.intimate_values) {
            in 0..50 -> 0.25f
            in 51..300 -> 0.50f
            in 301..1800 -> 0.75f
            else -> 1.0f
        }

        // The frame is the truncated product; with maxFrame 60 and progress 0.5 the frame is 30.
        activityBinding?.intimateValueView?.let { lottieImage ->
            lottieImage.frame = (lottieImage.maxFrame * progress).toInt()
        }

        // getInt takes the default first, so a missing "im_intimacy" entry reads as -1.
        val ds = GuideFileStore.getInstance()
        val loginIntimacy = userInfo.intimate_values
        val lastIntimacy = ds.getInt(-1, "im_intimacy")

        // Shows the dialog when the stored value is below 100 and is -1 or below the current
        // value. Stored 40 with current 60 shows it, stored 40 with current 30 does not, and a
        // stored 150 never does.
        if (lastIntimacy < 100 && (lastIntimacy == -1 || lastIntimacy < loginIntimacy)) {
            val peerId = (presenter as ChatPresenter?)?.receiveId.toString()
            if (peerId != FilterPresets.selectedFilterCode) {
                val dialog: BaseNewDialog = IntimacyGuideDialog()
                val bundle = Bundle().apply { putInt("intimacy", userInfo.intimate_values) }
                dialog.showDialog(this@ChatActivity, bundle)
            }
        }

        // A blacklisted peer gets the cover and loses the quick-reply bar; otherwise the say-hi
        // check runs again.
        if (userInfo.isBlack) {
            activityBinding?.llBlackCover?.visible()
            quickReplyBinding?.bottomQuickReply?.gone()
        } else {
            activityBinding?.llBlackCover?.gone()
            checkSayHi()
        }

        // Redraws every row after the peer's info changes.
        chatAdapter?.notifyDataSetChanged()
    }

    /**
     * Each required view id is looked up in order, and missingId is set first. A null lookup
     * leaves the run block and ends in the NullPointerException below, which names the resource; a
     * view of the wrong type makes its cast throw ClassCastException.
     */
    override fun initBinding(layoutInflater: LayoutInflater): ViewBinding? {
        val view = layoutInflater.inflate(R.layout.activity_chat, null, false)
        // id of the required view that could not be found
        var missingId = R.id.ai_reply_btn
        run bind@{
            val aiReplyBtn = ViewFinder.findView(R.id.ai_reply_btn, view) as ImageView? ?: return@bind
            missingId = R.id.broadcast_view
            val broadcastView = ViewFinder.findView(R.id.broadcast_view, view) as BroadcastView? ?: return@bind
            missingId = R.id.chat_bar_title
            val chatBarTitle =
                ViewFinder.findView(R.id.chat_bar_title, view) as ChatAnchorTitleView? ?: return@bind
            // The root of activity_chat must be a ConstraintLayout; it becomes the root of all
            // four bindings.
            val root = view as ConstraintLayout
            missingId = R.id.csl_activity
            val cslActivity = ViewFinder.findView(R.id.csl_activity, view) as LinearLayout? ?: return@bind
            missingId = R.id.effectView
            val effectView = ViewFinder.findView(R.id.effectView, view) as EffectPlayerView? ?: return@bind
            missingId = R.id.floating_gift_img
            // Views checked only for presence are required to exist in the layout but are not kept
            // in any binding.
            ViewFinder.findView(R.id.floating_gift_img, view) as ImageView? ?: return@bind
            missingId = R.id.floating_gift_text
            ViewFinder.findView(R.id.floating_gift_text, view) as TextView? ?: return@bind
            missingId = R.id.floating_message_img
            ViewFinder.findView(R.id.floating_message_img, view) as ImageView? ?: return@bind
            missingId = R.id.floating_message_text
            ViewFinder.findView(R.id.floating_message_text, view) as TextView? ?: return@bind
            missingId = R.id.floating_phone_img
            ViewFinder.findView(R.id.floating_phone_img, view) as ImageView? ?: return@bind
            missingId = R.id.floating_phone_text
            ViewFinder.findView(R.id.floating_phone_text, view) as TextView? ?: return@bind
            missingId = R.id.floating_rectangle_cl
            ViewFinder.findView(R.id.floating_rectangle_cl, view) as ConstraintLayout? ?: return@bind
            missingId = R.id.floating_rectangle_time
            ViewFinder.findView(R.id.floating_rectangle_time, view) as TextView? ?: return@bind
            missingId = R.id.floating_rectangle_title
            ViewFinder.findView(R.id.floating_rectangle_title, view) as TextView? ?: return@bind
            missingId = R.id.floating_rectangle_view
            // floating_rectangle_view and view2/view3 are kept as plain View, so any view type is
            // accepted.
            val floatingRectangleView = ViewFinder.findView<View>(R.id.floating_rectangle_view, view) ?: return@bind
            missingId = R.id.floating_square_cl
            ViewFinder.findView(R.id.floating_square_cl, view) as ConstraintLayout? ?: return@bind
            missingId = R.id.floating_square_time
            ViewFinder.findView(R.id.floating_square_time, view) as TextView? ?: return@bind
            missingId = R.id.imageView5
            ViewFinder.findView(R.id.imageView5, view) as ImageView? ?: return@bind
            missingId = R.id.intimate_value_view
            val intimateValueView =
                ViewFinder.findView(R.id.intimate_value_view, view) as LottieAnimationView? ?: return@bind
            missingId = R.id.iv_active_close
            val ivActiveClose = ViewFinder.findView(R.id.iv_active_close, view) as ImageView? ?: return@bind
            missingId = R.id.ll_active_tips
            val llActiveTips = ViewFinder.findView(R.id.ll_active_tips, view) as LinearLayout? ?: return@bind
            missingId = R.id.ll_black_cover
            val llBlackCover = ViewFinder.findView(R.id.ll_black_cover, view) as LinearLayout? ?: return@bind
            missingId = R.id.lottieFinger
            val lottieFinger = ViewFinder.findView(R.id.lottieFinger, view) as LottieAnimationView? ?: return@bind
            missingId = R.id.record_view
            val recordView = ViewFinder.findView(R.id.record_view, view) as AudioRecordView? ?: return@bind
            missingId = R.id.recycler_view
            val recyclerView = ViewFinder.findView(R.id.recycler_view, view) as RecyclerView? ?: return@bind
            missingId = R.id.refresh_layout
            val refreshLayout =
                ViewFinder.findView(R.id.refresh_layout, view) as SmartRefreshLayout? ?: return@bind
            missingId = R.id.riv_activity
            val rivActivity = ViewFinder.findView(R.id.riv_activity, view) as ImageView? ?: return@bind
            missingId = R.id.textView5
            ViewFinder.findView(R.id.textView5, view) as TextView? ?: return@bind
            missingId = R.id.textView6
            ViewFinder.findView(R.id.textView6, view) as TextView? ?: return@bind
            missingId = R.id.tv_active_tips
            val tvActiveTips = ViewFinder.findView(R.id.tv_active_tips, view) as TextView? ?: return@bind
            missingId = R.id.tv_black_tip
            val tvBlackTip = ViewFinder.findView(R.id.tv_black_tip, view) as TextView? ?: return@bind
            missingId = R.id.tv_network_unavailable
            val tvNetworkUnavailable =
                ViewFinder.findView(R.id.tv_network_unavailable, view) as TextView? ?: return@bind
            missingId = R.id.view2
            val view2 = ViewFinder.findView<View>(R.id.view2, view) ?: return@bind
            missingId = R.id.view3
            val view3 = ViewFinder.findView<View>(R.id.view3, view) ?: return@bind
            // Field order must match the ActivityChatBinding constructor's parameter order.
            val chatBinding = ActivityChatBinding(
                root, aiReplyBtn, broadcastView, chatBarTitle,
                cslActivity, effectView, floatingRectangleView, intimateValueView, ivActiveClose,
                llActiveTips, llBlackCover, lottieFinger, recordView, recyclerView,
                refreshLayout, rivActivity, tvActiveTips, tvBlackTip, tvNetworkUnavailable,
                view2, view3
            )
            // Assigned before the remaining lookups, so if a later view is missing activityBinding
            // stays set even though the method then throws.
            activityBinding = chatBinding

            // The remaining lookups start at root, which is the same inflated view, so they search
            // the same tree.
            missingId = R.id.bottom_bar_view
            val bottomBarView = ViewFinder.findView(R.id.bottom_bar_view, root) as ConstraintLayout? ?: return@bind
            missingId = R.id.bottom_func_layout
            val bottomFuncLayout =
                ViewFinder.findView(R.id.bottom_func_layout, root) as ChatAnchorBottomView? ?: return@bind
            missingId = R.id.chat_edit
            val chatEdit = ViewFinder.findView(R.id.chat_edit, root) as EmojiEditText? ?: return@bind
            missingId = R.id.content_layout
            val contentLayout = ViewFinder.findView(R.id.content_layout, root) as RelativeLayout? ?: return@bind
            missingId = R.id.emoji_btn
            val emojiBtn = ViewFinder.findView(R.id.emoji_btn, root) as ImageView? ?: return@bind
            missingId = R.id.ivReply
            val ivReply = ViewFinder.findView(R.id.ivReply, root) as ImageView? ?: return@bind
            missingId = R.id.record_audio_btn
            val recordAudioBtn =
                ViewFinder.findView(R.id.record_audio_btn, root) as AppCompatTextView? ?: return@bind
            missingId = R.id.send_btn
            val sendBtn = ViewFinder.findView(R.id.send_btn, root) as ImageView? ?: return@bind
            missingId = R.id.top_func_layout
            ViewFinder.findView(R.id.top_func_layout, root) as ConstraintLayout? ?: return@bind
            missingId = R.id.voice_btn
            val voiceBtn = ViewFinder.findView(R.id.voice_btn, root) as ImageView? ?: return@bind
            inputBinding = ChatBottomBarBinding(
                root, bottomBarView, bottomFuncLayout, chatEdit,
                contentLayout, emojiBtn, ivReply, recordAudioBtn, sendBtn,
                voiceBtn
            )

            missingId = R.id.bottomQuickReply
            val bottomQuickReply =
                ViewFinder.findView(R.id.bottomQuickReply, root) as LinearLayoutCompat? ?: return@bind
            missingId = R.id.ivEditReply
            val ivEditReply = ViewFinder.findView(R.id.ivEditReply, root) as ImageView? ?: return@bind
            missingId = R.id.rvQuickReply
            val rvQuickReply = ViewFinder.findView(R.id.rvQuickReply, root) as RecyclerView? ?: return@bind
            quickReplyBinding = ThreeViewBinding(root, bottomQuickReply, ivEditReply, rvQuickReply, 26)

            missingId = R.id.ivCollapse
            val ivCollapse = ViewFinder.findView(R.id.ivCollapse, root) as ImageView? ?: return@bind
            missingId = R.id.iv_gander
            ViewFinder.findView(R.id.iv_gander, root) as ImageView? ?: return@bind
            missingId = R.id.llAge
            ViewFinder.findView(R.id.llAge, root) as ShapeLinearLayout? ?: return@bind
            missingId = R.id.rivAvatar
            val rivAvatar = ViewFinder.findView(R.id.rivAvatar, root) as RoundedImageView? ?: return@bind
            missingId = R.id.rvAnchorAlbum
            val rvAnchorAlbum = ViewFinder.findView(R.id.rvAnchorAlbum, root) as RecyclerView? ?: return@bind
            missingId = R.id.rv_user_info
            val rvUserInfo = ViewFinder.findView(R.id.rv_user_info, root) as RecyclerView? ?: return@bind
            missingId = R.id.sclAnchorTopInfo
            val sclAnchorTopInfo =
                ViewFinder.findView(R.id.sclAnchorTopInfo, root) as ShapeConstraintLayout? ?: return@bind
            missingId = R.id.sclFakeUserInfo
            val sclFakeUserInfo =
                ViewFinder.findView(R.id.sclFakeUserInfo, root) as ShapeConstraintLayout? ?: return@bind
            missingId = R.id.sllCollapse
            val sllCollapse = ViewFinder.findView(R.id.sllCollapse, root) as ShapeLinearLayout? ?: return@bind
            missingId = R.id.sllUserExtraFakeInfo
            val sllUserExtraFakeInfo =
                ViewFinder.findView(R.id.sllUserExtraFakeInfo, root) as ShapeLinearLayout? ?: return@bind
            missingId = R.id.stvAlias
            val stvAlias = ViewFinder.findView(R.id.stvAlias, root) as ShapeTextView? ?: return@bind
            missingId = R.id.stvDistance
            val stvDistance = ViewFinder.findView(R.id.stvDistance, root) as ShapeTextView? ?: return@bind
            missingId = R.id.tvAge
            val tvAge = ViewFinder.findView(R.id.tvAge, root) as TextView? ?: return@bind
            missingId = R.id.tvAnchorName
            val tvAnchorName = ViewFinder.findView(R.id.tvAnchorName, root) as TextView? ?: return@bind
            missingId = R.id.tv_expand_collapse
            val tvExpandCollapse = ViewFinder.findView(R.id.tv_expand_collapse, root) as TextView? ?: return@bind
            missingId = R.id.tvExtraCallPrivileges
            val tvExtraCallPrivileges =
                ViewFinder.findView(R.id.tvExtraCallPrivileges, root) as TextView? ?: return@bind
            missingId = R.id.tvExtraSendUnlock
            val tvExtraSendUnlock = ViewFinder.findView(R.id.tvExtraSendUnlock, root) as TextView? ?: return@bind
            missingId = R.id.tvFakeUserInfo
            ViewFinder.findView(R.id.tvFakeUserInfo, root) as TextView? ?: return@bind
            anchorBinding = AnchorTopInfoBinding(
                root, ivCollapse, rivAvatar, rvAnchorAlbum,
                rvUserInfo, sclAnchorTopInfo, sclFakeUserInfo, sllCollapse,
                sllUserExtraFakeInfo, stvAlias, stvDistance, tvAge,
                tvAnchorName, tvExpandCollapse, tvExtraCallPrivileges, tvExtraSendUnlock
            )
            // Non-local return from inflateViewBinding; reaching the code after run means some
            // lookup returned null.
            return chatBinding
        }
        // getResourceName turns the last id tried into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Builds the adapter, lists, click targets, keyboard watcher, blacklist text spans and the
     * daily finger guide. It reads the bindings, so it needs inflateViewBinding to have run.
     */
    override fun initView() {
        // Paired with unregister in onDestroy; from here on onEvent receives bus events.
        EventBus.instance.register(this)
        chatAdapter = ChatAdapter(this, activityBinding?.recyclerView)
        activityBinding?.cslActivity?.setOnClickListener(ShareMenuClickListener(19))

        val layoutManager = LinearLayoutManager(this)
        activityBinding?.recyclerView?.layoutManager = layoutManager
        activityBinding?.recyclerView?.adapter = chatAdapter
        activityBinding?.recyclerView?.addOnScrollListener(ChatScrollListener(this))
        chatAdapter?.clickListener = ChatCallRecordClickHandler(this)

        // Quick replies and the anchor album both scroll horizontally; each setup call passes true
        // as its last argument.
        quickReplyBinding?.rvQuickReply?.setup(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false),
            quickReplyAdapterLazy.value,
            true
        )
        quickReplyAdapterLazy.value.onItemClick = QuickReplyClickCallback(this)
        anchorBinding?.rvAnchorAlbum?.setup(
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false),
            fakeAlbumAdapterLazy.value,
            true
        )
        // The collapse control uses ChatClickListener action 4; animateRotation turns ivCollapse
        // for it.
        anchorBinding?.sllCollapse?.setOnClickListener(ChatClickListener(this, 4))

        // Both edit-reply icons share action 5, so tapping either one does the same thing.
        ViewUtils.setClickListeners(
            quickReplyBinding?.ivEditReply, inputBinding?.ivReply,
            listener = ChatClickListener(this, 5)
        )

        // KeyboardLayoutListener watches the decor view's global layouts and reports to
        // KeyboardListener, which holds this activity.
        val decorView = window.decorView
        val keyboardListener = ChatKeyboardListener(this)
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(KeyboardLayoutListener(decorView, keyboardListener))

        // str_black_tip must hold two %s placeholders. The first span starts at the first
        // placeholder; the second start is shifted by profile.length - 2, because the first %s
        // (two chars) is replaced by the profile text.
        val blackTip = getString(R.string.str_black_tip)
        val profileStart = blackTip.indexOf("%s")
        val blackOffset = blackTip.lastIndexOf("%s") - 2
        val profile = getString(R.string.str_profile)
        val black = getString(R.string.str_black)
        val tipText = String.format(blackTip, profile, black)
        val profileSpan = ProfileClickSpan(this)
        val blacklistSpan = BlacklistClickSpan(this)
        val spannable = SpannableString(tipText)
        // Example: template "A %s B %s..", profile "P1", black "BL" gives "A P1 B BL..". The
        // profile span is [2,4) and the blacklist span is [2+5, 11-2) = [7,9), which is "BL".
        spannable.setSpan(profileSpan, profileStart, profile.length + profileStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The end index tipText.length - 2 covers the black text only when exactly two characters
        // follow the second placeholder in the template.
        spannable.setSpan(
            blacklistSpan,
            profile.length + blackOffset,
            tipText.length - 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        activityBinding?.tvBlackTip?.text = spannable
        activityBinding?.tvBlackTip?.movementMethod = LinkMovementMethod.getInstance()

        inputBinding?.bottomFuncLayout?.setBottomFuncListener(ChatBottomFuncListener(this))

        // The guide runs unless the presenter reports it disabled; with no presenter it runs.
        val chatPresenter = presenter as ChatPresenter?
        if (chatPresenter == null || !chatPresenter.isSystemChat()) {
            // The date uses SimpleDateFormat with the default locale and time zone, so the day
            // rolls over at local midnight.
            val today = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
            val savedDay = DailyStore.getInstance().getString("day_date")
            // Same day: the hint shows while the stored count is 10 or less, and the count goes up
            // each time. The first open of a day stores 1, so the hint shows 11 times per day in
            // total.
            if (!TextUtils.isEmpty(savedDay) && today.equals(savedDay, false)) {
                val shownTimes = GuideFileStore.getInstance().getInt(-1, "finger_show_time")
                if (shownTimes <= 10) {
                    GuideFileStore.getInstance().put(shownTimes + 1, "finger_show_time")
                    showFingerHint()
                }
            } else {
                DailyStore.getInstance().put(today ?: "", "day_date")
                GuideFileStore.getInstance().put(1, "finger_show_time")
                showFingerHint()
            }
        }
    }

    /**
     * finishRefresh comes first, so the pull-to-refresh indicator stops even for an empty or null
     * batch.
     */
    override fun showMessages(list: List<*>?) {
        // The presenter hands over IMMessage rows.
        val messages = list?.filterIsInstance<IMMessage>()
        activityBinding?.refreshLayout?.finishRefresh()

        val oldSize = chatAdapter?.messages?.size
        val adapter = chatAdapter
        // When queryMessage finds no stored message for the first item's id, the batch goes in at
        // index 1 so that item stays on top. Example: [A,B] with A unknown and batch [x,y] becomes
        // [A,x,y,B].
        if (adapter != null && !messages.isNullOrEmpty()) {
            val list = adapter.messages
            var insertAt = 0
            if (!list.isNullOrEmpty()) {
                val first = list[0] as IMMessage
                if (IMCoreManager.instance.findMessageById(first.message_id) == null) {
                    insertAt = 1
                }
            }
            list.addAll(insertAt, messages)
            adapter.notifyItemRangeInserted(insertAt, messages.size)
        }

        // scrollToBottom is posted only when the list was empty before this batch; a null adapter
        // also counts as empty.
        if (oldSize == null || oldSize <= 0) {
            scrollToBottom()
        }

        updateMessageList()

        // Posted on every call, whether or not the batch was empty.
        scrollToBottomDelayed()

        // Every message in the batch is checked; playGiftEffectIfNeeded skips non-gift and already
        // played ones.
        messages?.forEach {
            playGiftEffectIfNeeded(it)
        }
    }

    /**
     * Sets the bottom bar's visibility: hidden for the peer equal to OFFICIAL_ID (case-sensitive),
     * shown for every other peer; no count is read or changed.
     */
    override fun updateUnreadCount(peerId: Long) {
        Log.d(TAG, "hideOrShowUI: $peerId")
        if (peerId.toString().equals(FilterPresets.selectedFilterCode, false)) {
            Log.d(TAG, "hideOrShowUI: isOfficial")
            inputBinding?.bottomBarView?.visibility =
                if (peerId.toString().equals(FilterPresets.selectedFilterCode, false)) View.GONE else View.VISIBLE
        } else {
            Log.d(TAG, "hideOrShowUI: isNotOfficial")
            inputBinding?.bottomBarView?.visibility = View.VISIBLE
        }
    }

    /**
     * Order: add, scroll, reload conversation, say-hi check, gift effect, then the delayed
     * runnable.
     */
    override fun showIncomingMessage(message: IMMessage?) {
        chatAdapter?.addMessage(message)
        scrollToBottom()
        updateMessageList()
        showSayHiStatus(message)
        playGiftEffectIfNeeded(message)
        scrollToBottomDelayed()
    }

    /**
     * Rotates ivCollapse from one angle to another over 300 ms, slowing down toward the end;
     * animateRotation(0f, 180f) turns it half a turn.
     */
    fun animateRotation(from: Float, to: Float) {
        val rotationAnimator = ObjectAnimator.ofFloat(
            anchorBinding?.ivCollapse, "rotation", from, to
        ).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        rotationAnimator.start()
    }

    /**
     * Every activity result goes to bottomFuncLayout.parseLocalMedia with its request code, which
     * decides whether it applies.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        inputBinding?.bottomFuncLayout?.parseLocalMedia(requestCode, resultCode, data)
    }

    /**
     * Resets the effect view and unregisters the listener that initView registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("ChatActivity", "=== onDestroy() ===")
        activityBinding?.effectView?.forceReset()
        EventBus.instance.unregister(this@ChatActivity)
    }

    /**
     * Reopening the same peer keeps the current screen. A different uid replaces the intent and
     * reruns initData, which clears the list; a missing uid reads as 0.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val currentUid = intent?.getLongExtra("uid", 0L)
        if (currentUid != (presenter as ChatPresenter?)?.receiveId) {
            setIntent(intent)
            initData()
        }
    }

    /**
     * The effect view is reset only while CallManagerService.isCalling() is true.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "=== onPause() ===")
        if (CallManagerService.isCalling()) {
            Log.d(TAG, "  Going to call, resetting effect view")
            activityBinding?.effectView?.forceReset()
        }

        // Runs hideKeyboard on every pause, so "close_keyboard" is reported even if the keyboard
        // was not open.
        hideKeyboard()

        val peerId = (presenter as ChatPresenter?)?.receiveId
        // stayDuration is sent for every peer; the official peer also gets a second event.
        Analytics.trackEventWithParams("left_im_msg_page", LinkedHashMap<String, Any?>().apply {
            put("customer_id", peerId.toString())
            put("stay_duration", stayDuration)
        })

        if (peerId.toString().equals(FilterPresets.selectedFilterCode, false)) {
            Analytics.trackEventWithParams("left_officia_msg_page", LinkedHashMap<String, Any?>().apply {
                put("stay_duration", stayDuration)
            })
        }
    }

    /**
     * Every grant goes to bottomFuncLayout first, and then the audio code reruns toggleVoiceInput.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        inputBinding?.bottomFuncLayout?.handleRequestPermission(requestCode, perms.toMutableList())

        if (requestCode == REQUEST_CODE_AUDIO) {
            toggleVoiceInput()
        }
    }

    /**
     * After the base handling, the result and this activity are passed to EasyPermissions.onRequestPermissionsResult.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@ChatActivity
        )
    }

    /**
     * Null fake ids become "" in the event; anchor_id is the current user's id and customer_id is
     * the peer.
     */
    override fun onResume() {
        super.onResume()
        val peerId = (presenter as ChatPresenter?)?.receiveId
        Analytics.trackEventWithParams("im_msg_page", LinkedHashMap<String, Any?>().apply {
            put("customer_id", peerId.toString())
            put("source", source)
            put("anchor_id", UserSession.getInstance().getUserId().toString())
            put("anchor_type", if (isVirtualAnchor) "virtual" else "real")
            put("virtual_customer_id", (presenter as ChatPresenter?)?.userFakeId ?: "")
            put("virtual_anchor_id", (presenter as ChatPresenter?)?.shadowAnchorId ?: "")
        })
        if (peerId.toString().equals(FilterPresets.selectedFilterCode, false)) {
            Analytics.trackEvent("officia_msg_page")
        }

        // Asked again on every resume, not only at first start.
        (presenter as ChatPresenter?)?.getPrivatePictureSwitch()
    }

    /**
     * Loads the conversation keyed by the peer id string through AppHolder; a null peer id gives
     * the key "null".
     */
    fun updateMessageList() {
        IMCoreManager.instance.loadConversation((presenter as ChatPresenter?)?.receiveId.toString(), ConversationCallback(this))
    }

    /**
     * Plays a gift effect at most once per message, and only when the steps below allow it. The
     * order is: activity check, call check, message type, inCalling flag, non-empty effectUrl, not
     * yet played.
     */
    fun playGiftEffectIfNeeded(message: IMMessage?) {
        Log.d(TAG, "=== checkDynamicGifts() ===")

        // Compares by substring of the top activity's simple class name, so any class whose name
        // contains "ChatActivity" passes.
        if (!ActivityLifecycleCallback.getTopActivity().javaClass.simpleName.contains("ChatActivity")) {
            Log.d(TAG, "  ChatActivity not on top, skip")
            return
        }

        // Effects are not played here while CallManagerService.isCalling() is true.
        if (CallManagerService.isCalling()) {
            Log.d(TAG, "  In calling, skip playing in chat")
            return
        }

        message?.let { msg ->
            Log.d(TAG, "  msg_type: ${msg.message_type}")
            // Only message_type 14 continues; a null message skips the whole block.
            if (msg.message_type != 14) {
                return
            }

            // The body of a type-14 message must be a ReviceAskGiftMessage or this cast throws
            // ClassCastException.
            val reviceAskGiftMessage = msg.message as ReviceAskGiftMessage
            Log.d(TAG, "  gift_id: ${reviceAskGiftMessage.giftId}")
            Log.d(TAG, "  in_calling: ${reviceAskGiftMessage.inCalling}")
            Log.d(TAG, "  is_pag_played: ${reviceAskGiftMessage.pagPlayed}")

            // A message flagged inCalling is never played here, even after the call ends.
            if (reviceAskGiftMessage.inCalling) {
                Log.d(TAG, "  Message marked as in_calling, skip")
                return
            }

            val effectUrl = reviceAskGiftMessage.effectUrl
            Log.d(TAG, "  effectUrl: $effectUrl")

            // The gift id becomes the item id as a string; an empty or null effectUrl plays
            // nothing and sets no flags.
            if (!effectUrl.isNullOrEmpty()) {
                val giftEffectItem = GiftEffectItem(reviceAskGiftMessage.giftId.toString(), effectUrl)

                // The isPlaying check only chooses a log line; playPagEffect is called in both
                // cases.
                if (!reviceAskGiftMessage.pagPlayed) {
                    val isEffectViewPlaying = activityBinding?.effectView?.isPlaying ?: false
                    if (isEffectViewPlaying) {
                        Log.d(TAG, "  Effect view is playing, will be queued automatically")
                    } else {
                        Log.d(TAG, "  Starting to play effect")
                    }

                    playPagEffect(giftEffectItem)

                    // The played flag (is_pag_played) is set right after the launch, before the effect finishes,
                    // so a later call for the same message object skips it.
                    reviceAskGiftMessage.pagPlayed = true

                    // Writes the flags back through AppHolder.updateMessage so the stored copy
                    // carries them too.
                    IMCoreManager.instance.syncMessage(message)
                } else {
                    Log.d(TAG, "  Already played, skip")
                }
            }
        }
    }

    /**
     * Runs PlayEffectTask in lifecycleScope with no dispatcher given, so it uses that scope's main
     * dispatcher and is cancelled when the activity is destroyed.
     */
    private fun playPagEffect(item: GiftEffectItem) {
        Log.d(TAG, "=== playPagEffect() ===")
        Log.d(TAG, "  giftId: ${item.id}")
        Log.d(TAG, "  effectUrl: ${item.effectUrl}")

        lifecycleScope.launch { playGiftEffect(item, this@ChatActivity) }
    }

    /**
     * Acts only when message_type is 1, status is SUCCESS and scene is "quick_say_hi"; every other
     * message passes through unchanged.
     */
    fun showSayHiStatus(message: IMMessage?) {
        if (message != null && message.message_type == 1 && message.status == Status.SUCCESS &&
            message.scene == "quick_say_hi"
        ) {
            checkSayHi()

            // The body must be a TextMessage or the cast throws; its sayHiId and sayHiSource are
            // those set in sendQuickReply.
            val textMessage = message.message as TextMessage
            Log.d("TAG", "updateMessageStatus-> anchor_id = " + (presenter as ChatPresenter?)?.currentUserId.toString())
            Log.d("TAG", "updateMessageStatus-> user_id = " + (presenter as ChatPresenter?)?.receiveId.toString())
            Log.d("TAG", "updateMessageStatus-> sayhi_id = " + textMessage.sayHiId)
            Log.d("TAG", "updateMessageStatus-> sayhi_source = " + textMessage.sayHiSource)

            // Null ids are logged as the string "null" through toString.
            Analytics.trackEventWithParams("send_sayhi_message", HashMap<String, Any?>().apply {
                put("anchor_id", (presenter as ChatPresenter?)?.currentUserId.toString())
                put("user_id", (presenter as ChatPresenter?)?.receiveId.toString())
                put("sayhi_id", textMessage.sayHiId.toString())
                put("source", textMessage.sayHiSource.toString())
            })
        }
    }

    override fun setOnlineStatus(status: Int) {
        activityBinding?.chatBarTitle?.onDiamonds(status)
    }

    /**
     * Fills the anchor card from anchorFakeInfo and the extra lines and grid from userFakeInfo;
     * with no anchorBinding nothing changes.
     */
    override fun showAnchorInfo(chatAnchorInfo: ChatAnchorInfo?) {
        if (chatAnchorInfo == null) return
        val anchorFakeInfo = chatAnchorInfo.anchorFakeInfo
        val userFakeInfo = chatAnchorInfo.userFakeInfo

        anchorBinding?.let { binding ->
            binding.rivAvatar.setImageURI(anchorFakeInfo?.avatar)
            // Also sets the title bar's self avatar, using "" when no avatar is given.
            activityBinding?.chatBarTitle?.setSelfAvatar(anchorFakeInfo?.avatar ?: "")
            binding.tvAnchorName.text = anchorFakeInfo?.nickName
            binding.stvAlias.text = anchorFakeInfo?.tag
            // With a null anchorFakeInfo the age text reads "null", since toString on a null
            // receiver gives that string.
            binding.tvAge.text = anchorFakeInfo?.age.toString()
            binding.stvDistance.text = anchorFakeInfo?.distance

            // A missing album list shows an empty album row.
            fakeAlbumAdapterLazy.value.setData((anchorFakeInfo?.albums ?: arrayListOf()).toMutableList())
            // The two extra lines are filled only when userFakeInfo has at least two items; each
            // is key plus value parsed as HTML, and with fewer items the old texts stay.
            if (userFakeInfo != null && userFakeInfo.size >= 2) {
                val item1 = userFakeInfo[0]
                val item2 = userFakeInfo[1]
                val spannable1 = HtmlUtils.fromHtml(item1.key + item1.value)
                binding.tvExtraCallPrivileges.text = spannable1
                val spannable2 = HtmlUtils.fromHtml(item2.key + item2.value)
                binding.tvExtraSendUnlock.text = spannable2
            }

            // Each call builds a new two-column grid adapter, replacing the previous one, and
            // passes it userFakeInfo even when null.
            val userInfoAdapter = FakeUserInfoAdapter(this)
            val layoutManager = GridLayoutManager(this, 2)
            binding.rvUserInfo.setup(layoutManager, userInfoAdapter, false)
            userInfoAdapter.setData(userFakeInfo?.toMutableList())
        }
    }

    /**
     * The reverse of showKeyboardUi: clears focus, shows ivReply instead of sendBtn, calls the
     * popup's a(), reports "close_keyboard" and hides the soft input.
     */
    fun hideKeyboard() {
        Log.i(TAG, "hideKeyBoard")
        inputBinding?.chatEdit?.clearFocus()
        inputBinding?.sendBtn?.visibility = View.GONE
        inputBinding?.ivReply?.visibility = View.VISIBLE
        inputBinding?.bottomFuncLayout?.hideExtraFunc()
        // Like showKeyboardUi, this cast and the !! below throw when inputBinding is null.
        val params = inputBinding?.contentLayout?.layoutParams as ConstraintLayout.LayoutParams
        params.endToStart = inputBinding?.ivReply?.id!!
        inputBinding?.contentLayout?.layoutParams = params
        emojiPopupLazy.value?.dismiss()
        (presenter as ChatPresenter?)?.let { present ->
            present.receiveId?.let { id ->
                present.userModel.reportUserAction("close_keyboard", id)
            }
        }
        KeyBoardUtil.hideKeyboard(inputBinding?.chatEdit, this@ChatActivity)
    }

    /**
     * The record button is shown or hidden only when EasyPermissions.hasPermissions returns true for the audio permission
     * array. Showing it also switches the voice icon to the keyboard drawable and hides the
     * keyboard.
     */
    fun toggleVoiceInput() {
        val permissions = permissionsLazy.value
        val hasPermissions = EasyPermissions.hasPermissions(this, *permissions)
        if (hasPermissions) {
            if (inputBinding?.recordAudioBtn?.visibility != View.VISIBLE) {
                inputBinding?.recordAudioBtn?.visibility = View.VISIBLE
                inputBinding?.voiceBtn?.setImageResource(R.drawable.ic_keyboard)
                hideKeyboard()
            } else {
                inputBinding?.recordAudioBtn?.visibility = View.GONE
                inputBinding?.voiceBtn?.setImageResource(R.drawable.ic_voice_def)
            }
            return
        }
        // Otherwise the tip string, REQUEST_CODE_AUDIO and the array go to EasyPermissions.requestPermissions, and the
        // list is not changed here.
        EasyPermissions.requestPermissions(
            this@ChatActivity,
            getString(R.string.apply_permission_tip),
            REQUEST_CODE_AUDIO,
            *permissions
        )
    }

    /**
     * Posts ChatRunnable mode 1 with a 300 ms delay; showMessages and showIncomingMessage call it
     * after their immediate scroll.
     */
    fun scrollToBottomDelayed() {
        activityBinding?.recyclerView?.postDelayed(ChatRunnable(this, 1), 300L)
    }

    /**
     * Only asks for the user's own info; the adapter's messages are kept.
     */
    override fun clearMessages() {
        (presenter as ChatPresenter?)?.getMineInfo()
    }

    /**
     * Posts ChatRunnable mode 0, so it runs after the current main-thread work, after the item
     * just added.
     */
    fun scrollToBottom() {
        activityBinding?.recyclerView?.post(ChatRunnable(this, 0))
    }

    /**
     * An empty content sends nothing. The quick-reply id is stored as sayHiId, and sceneCode is
     * set to 10001 before the presenter sends it.
     */
    fun sendQuickReply(bean: QuickReplyItemEntity, page: Int) {
        if (bean.content.isEmpty()) {
            return
        }
        val content = TextMessage()
        content.messageContent = bean.content
        content.sayHiId = bean.id.toString()
        // page 0 is tagged "quick_reply"; any other value, such as the 1 from onEvent code 6212,
        // is tagged "sayhi_dialog".
        content.sayHiSource = if (page == 0) "quick_reply" else "sayhi_dialog"
        content.sceneCode = 10001
        (presenter as ChatPresenter?)?.sendMessage(content)
    }

    /**
     * Runs SayHiCheckTask on the IO dispatcher; it is called again after each successful quick
     * say-hi and on every non-blacklisted showUserInfo.
     */
    fun checkSayHi() {
        lifecycleScope.launch(
            Dispatchers.IO,
            block = { IntimacyLoadTask(this@ChatActivity).run() }
        )
    }

    /**
     * TaskRunnable 14 is posted on the root with a 500 ms delay, together with the peer id string.
     */
    override fun showWarning(peerId: String?) {
        activityBinding?.rootView?.postDelayed(TaskRunnable(14, this, peerId), 500L)
    }

    /**
     * Makes lottieFinger visible and attaches FingerAnimListener, which holds the binding;
     * initView calls it within the daily limit.
     */
    fun showFingerHint() {
        activityBinding?.lottieFinger?.visible()
        activityBinding?.let { binding ->
            val finger = binding.lottieFinger
            finger.visible()
            finger.playAnimation()
            // Each call adds a new listener, so repeated calls attach more than one.
            finger.addAnimatorListener(FingerAnimListener(binding))
        }
    }

    /**
     * Also reruns the say-hi check, so a quick say-hi that reaches SUCCESS after sending is
     * reported here.
     */
    override fun updateMessage(message: IMMessage?) {
        chatAdapter?.updateMessage(message)
        showSayHiStatus(message)
    }

    /**
     * Passes the peer id as a string under "peerId" and logs the click under
     * "click_im_intimacy_value".
     */
    fun showIntimacyDialog() {
        val dialog: BaseNewDialog = IntimacyExplainDialog()
        val bundle = Bundle().apply { putString("peerId", (presenter as ChatPresenter?)?.receiveId.toString()) }
        dialog.showDialog(this@ChatActivity, bundle)
        Analytics.trackEventWithParams("click_im_intimacy_value", LinkedHashMap<String, Any?>().apply {
            put("customer_id", (presenter as ChatPresenter?)?.receiveId.toString())
        })
    }

    /**
     * A denied audio request leaves the record button and voice icon as they were.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    private val TAG = "ChatActivity"
}
