/*
 * Drives a one-to-one video call screen from the ringing stage to hang-up. parseCallInfo reads the
 * intent extras and builds MakeCallHolder, whose init either sends the outgoing invite or reports
 * the incoming page, and then starts the ring. CallManagerService and the presenter report back
 * through the CallManagerCallback and CallView methods here; most of them append a LogUserAction
 * and move their UI work onto the main thread. The caller, callee, channel, isReceiveCall and
 * callTrackType fields are read by every analytics and call-record helper, so parseCallInfo must
 * run before either holder exists. Camera capture follows onResume and onPause, and onDestroy
 * releases the camera, the RTC engine, both holders and the EventBus registration.
 */
package com.dalsavan.app.ui.callvideo

import app.call.callbacks.CallEventRunnable
import app.call.callbacks.CallInviteErrorRunnable
import app.call.callbacks.CallStateRunnable
import app.call.callbacks.CallMessageRunnable
import app.call.callbacks.VoiceSpeedRunnable
import app.call.callbacks.FinishCallRunnable
import app.call.callbacks.CallResultRunnable
import app.call.callbacks.CameraStateListener
import app.call.callbacks.SurfaceLogListener
import app.call.callbacks.CallMediaSetupRunnable
import app.call.callbacks.CallActionClickListener
import app.call.callbacks.CallControlClickListener
import app.call.callbacks.CallPanelClickListener
import app.call.callbacks.CallUiRunnable
import app.call.ViewAnimationRunnable
import app.call.LagToastRunnable
import android.Manifest
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.text.format.DateUtils
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BeautyFaceAdapter
import app.ui.adapter.BeautyFilterAdapter
import bindings.CallBeautyPanelBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.App
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.call.CallUtils
import com.dalsavan.app.call.QuaveVelBeautyApplicator
import com.dalsavan.app.call.IRtcEngine
import com.dalsavan.app.call.face.QuaveVelCameraBridge
import com.dalsavan.app.call.face.PreprocessorQuaveVel
import com.dalsavan.app.call.face.RtcVideoConsumer
import com.dalsavan.app.call.listener.CallManagerCallback
import com.dalsavan.app.entity.AppInternalNotifyData
import com.dalsavan.app.entity.AppInternalNotifyType
import com.dalsavan.app.entity.BeautyFaceInfo
import com.dalsavan.app.entity.GiftEffectItem
import com.dalsavan.app.entity.QuickReplyItemEntity
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.call.SouthFish
import com.dalsavan.app.entity.call.WorkModeInfo
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.im.GiftMessage
import com.dalsavan.app.im.LikeMessage
import com.dalsavan.app.im.ProgramMessage
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.im.ToastMessage
import com.dalsavan.app.pag.manager.GiftEffectCache
import com.dalsavan.app.pag.pagplayer.EffectPlayerView
import com.dalsavan.app.presenter.CallPresenter
import com.dalsavan.app.ui.chat.dialog.IntimateLimitDialog
import app.call.PickUpTipDialog
import com.dalsavan.app.ui.gift.view.GiftLayout
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.ui.view.CustomImageSpan
import com.dalsavan.app.ui.view.HeartBeatTextView
import com.dalsavan.app.util.BeautyConfig
import com.dalsavan.app.util.RingPlayer
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.CommonUtils
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.UIUtils
import com.dalsavan.common.clickWithDebounce
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.gone
import com.dalsavan.common.invisible
import com.dalsavan.common.stringByKey
import com.dalsavan.common.visible
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.library.common.view.smart.CBTextView
import com.liulishuo.okdownload.OkDownloadProvider
import com.evlato.event.Analytics
import com.vanniktech.emoji.EmojiEditText
import com.vanniktech.emoji.EmojiPopup
import app.call.CallEventRouter
import app.call.CallMessageAdapter
import databinding.ActivityCallBinding
import databinding.LayoutCallingBinding
import databinding.LayoutMakeCallBinding
import app.gift.grid.GiftViewAdapter
import giftplay.GiftPlayItem
import io.agora.capture.video.camera.CameraVideoManager
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.history.IMCoreManager
import pub.devrel.easypermissions.EasyPermissions
import app.repository.BeautyFaceStore
import app.repository.ProgramGuidesStore
import app.repository.UserSession
import views.ViewFinder as ViewLookup
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext

/**
 * Serves several roles at once: the screen, the callback target bound to CallManagerService, the
 * view driven by CallPresenter, the EasyPermissions result handler and an EventBus listener.
 * Callback methods can be invoked off the main thread, so anything that touches views goes through
 * runOnUiThread or a posted runnable.
 */
class CallActivity : BaseActivity<CallPresenter, CallView>(), CallManagerCallback, CallView,
    EasyPermissions.PermissionCallbacks, EventBusListener {
    /**
     * Set by showUserInfo. notifyMissCall reads the nickname from it, and that nickname formats as
     * "null" if no user info has arrived yet.
     */
    var userInfo: UserInfo? = null
    /**
     * Assigned inside inflateBinding before it is returned. parseCallInfo depends on it being set,
     * because it adds the make-call layout into the ConstraintLayout held in its c field.
     */
    var binding: ActivityCallBinding? = null
    /**
     * Created in parseCallInfo. Every use is null-safe, so the presenter callbacks that touch it
     * do nothing while it is null.
     */
    var makeCallHolder: MakeCallHolder? = null
    /**
     * Every read of this field is null-safe. Callbacks that update in-call views, such as
     * updateCallState, showRemoteUserInfo and showGiftNotice, therefore return early or do nothing
     * while it is null.
     */
    var callingHolder: CallingHolder? = null
    var cameraManager: CameraVideoManager? = null
    var preprocessor: PreprocessorQuaveVel? = null
    /**
     * Selects which party is the peer throughout the class. When it is true the peer is caller and
     * the local user is callee, and when it is false the roles are reversed. The expression "if
     * (isReceiveCall) caller else callee" recurs for this reason.
     */
    var isReceiveCall = false

    /**
     * Both fields are lateinit and must be assigned by parseCallInfo before any read, otherwise
     * Kotlin throws UninitializedPropertyAccessException. If the call_info bundle is missing, both
     * are set to "0".
     */
    lateinit var caller: String
    lateinit var callee: String
    /**
     * Filled from the bundle on an incoming call and by invitedCallSuccess on an outgoing one.
     * Several callbacks compare their channel argument to it so that notices for another channel
     * are ignored. While it is null, channel.toString() yields "null" in analytics maps.
     */
    var channel: String? = null
    /**
     * Reported as a string under call_duration in every logCallEvent map.
     */
    var callDuration: Long = 0
    val permissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Both EasyPermissions callbacks compare against this code and ignore results that carry any
     * other request code.
     */
    val cameraPermissionRequestCode = 0x1104
    /**
     * Lazily casts the application to App so that initCamera can take the shared
     * cameraVideoManager from it.
     */
    val app: App by lazy { application as App }
    /**
     * Only assigned for outgoing calls, from the bundle's "source" entry. It is forwarded to
     * analytics and to IntimateLimitDialog.
     */
    var source = ""
    /**
     * Both values are written by showCallDetail. Until then callType stays -1 and callTrackType
     * stays empty in every logged map.
     */
    var callTrackType: String = ""
    var callType: Int = -1
    /**
     * A timestamped trail of call steps. It is appended to from callbacks that may run off the
     * main thread, so a copy-on-write list is used: concurrent adds and iteration need no locking.
     */
    val logActions = CopyOnWriteArrayList<LogUserAction>()


    /**
     * Both error callbacks pass the channel and code to the same runnable factory and differ only
     * in the trailing flag, 1 for the callee side here and 0 for the caller side below.
     */
    override fun callbackCalleeError(code: Int, channel: String) {
        runOnUiThread(CallInviteErrorRunnable(channel, this, code, 1))
    }

    override fun callbackCallerError(code: Int, channel: String) {
        runOnUiThread(CallInviteErrorRunnable(channel, this, code, 0))
    }

    override fun callbackRemoteRefuse(channel: String) {
        runOnUiThread(CallStateRunnable(this, channel, 0))
    }

    override fun callbackRemoteCancel(channel: String) {
        runOnUiThread(CallStateRunnable(this, channel))
    }

    /**
     * A remote accept is honoured only for the channel this screen is running. Acceptances that
     * belong to another channel are dropped without logging.
     */
    override fun callbackRemoteAccept(channel: String, token: String) {
        if (this.channel == channel) {
            val uid = UserSession.get().userId()
            if (null != cameraManager) {
                // The video source is attached before joinChannel so that frames from
                // cameraManager are used once the join completes. If the camera was never set up,
                // the call joins without this source.
                IRtcEngine.get().setVideoSource(RtcVideoConsumer(cameraManager!!))
            }
            (presenter as CallPresenter?)?.joinCall(uid.toInt(), channel, token)
            logActions.add(LogUserAction("对方同意接听", System.currentTimeMillis()))
        }
    }

    /**
     * The remote side accepted but the data needed to join was lost, so the step is logged and a
     * UI action is posted instead of a join.
     */
    override fun callbackRemoteAcceptFailure() {
        logActions.add(LogUserAction("对方同意接听,但数据丢失", System.currentTimeMillis()))
        runOnUiThread(CallEventRunnable(this, 6))
    }


    /**
     * Acts only while CallManagerService reports an active call. Outside a call this method is a
     * no-op.
     */
    override fun hideLoading() {
        if (CallManagerService.stateIsCalling()) {
            logActions.add(LogUserAction("服务端禁止通话", System.currentTimeMillis()))
            runOnUiThread(CallEventRunnable(this, 0))
        }
    }


    /**
     * Despite its name, this method handles the remote user leaving the channel, as its log line
     * shows. Like hideLoading, it acts only while a call is active.
     */
    override fun showCountdown(uid: Long) {
        Log.i("CallPresenter", "onRemoteUserOffline uid:$uid")
        if (CallManagerService.stateIsCalling()) {
            logActions.add(LogUserAction("对方离开频道", System.currentTimeMillis()))
            runOnUiThread(CallEventRunnable(this, 1))
        }
    }

    override fun showDuration(callDuration: Long) {
        runOnUiThread {
            this.callDuration = callDuration
            callingHolder?.binding?.tvVideoTime?.text = DateUtils.formatElapsedTime(callDuration)
        }
    }

    /**
     * Only the state value is captured by the posted runnable, not this activity.
     */
    override fun showStatus(state: Int) {
        runOnUiThread(LagToastRunnable(state))
    }

    override fun showChatMessage(imMessage: IMMessage?) {
        runOnUiThread(CallMessageRunnable(this, imMessage, 1))
    }

    override fun showReceivedMessage(imMessage: IMMessage?) {
        runOnUiThread(CallMessageRunnable(this, imMessage, 0))
    }

    override fun showBalanceWarning(channel: String) {
        runOnUiThread(CallStateRunnable(this, channel, 3))
    }

    override fun finishCall() {
        runOnUiThread(CallEventRunnable(this, 8))
    }

    /**
     * Reacts only to events of type 6215. Their data must be a QuickReplyItemEntity, otherwise the
     * cast throws, and the reply text is sent to the peer chosen by isReceiveCall.
     */
    override fun onEvent(event: Event) {
        if (event.eventId != null && event.eventId == 6215) {
            val user: String = if (isReceiveCall) {
                caller
            } else {
                callee
            }
            (presenter as CallPresenter?)?.sendTextMessage(
                (event.eventValue as QuickReplyItemEntity).content, user
            )
        }
    }

    /**
     * Called after a successful close request. isCallStop true marks the finish as ending an
     * established call.
     */
    override fun hideControls() {
        logActions.add(LogUserAction("主动关闭通话成功", System.currentTimeMillis()))
        callFinish("关闭通话", true)
    }

    /**
     * The code "-999" still finishes the call. For any other code the call stays open: the close
     * button is re-enabled so the user can try again, and the server message is shown.
     */
    override fun closeCallFailure(code: String, msg: String?) {
        logActions.add(LogUserAction("主动关闭通话失败:$code-$msg", System.currentTimeMillis()))
        if (code == "-999") {
            callFinish("关闭通话接口失败:$code", true)
        } else {
            callingHolder?.binding?.ivCallClose?.isEnabled = true
            ToastUtil.show(msg)
        }
    }

    /**
     * Only meaningful before the call connects and only for the current channel. It stores a
     * failed zero-duration call record and then posts the UI action.
     */
    override fun onNoUserJoined(channel: String) {
        if (!CallManagerService.stateIsCalling() && this.channel == channel) {
            logActions.add(LogUserAction("没有用户加入频道", System.currentTimeMillis()))
            val imMessage = CallRecordMessage()
            imMessage.audioDuration = 0L
            imMessage.callChannelId = channel
            imMessage.hasBottomTip = true
            imMessage.messageContent = getString(R.string.str_call_failed)
            saveCallRecord(caller, callee, imMessage)
            runOnUiThread(CallEventRunnable(this, 2))
        }
    }

    /**
     * The socket-driven hang-up ends the call with isCallStop true, the same as a user close.
     */
    override fun onSocketHangUp() {
        logActions.add(LogUserAction("WebSocket提示挂断", System.currentTimeMillis()))
        callFinish("socket提示无法继续扣费，要终止", true)
    }

    /**
     * Only logged and acted on during an active call. The reason text is kept in the action trail.
     */
    override fun showBeautyHint(reason: String) {
        if (CallManagerService.stateIsCalling()) {
            logActions.add(LogUserAction("心跳出错:$reason", System.currentTimeMillis()))
            runOnUiThread(CallEventRunnable(this, 3))
        }
    }

    /**
     * A show value of false or null leaves the label untouched. With show true, the label appears
     * only when showTime is true and timeStr has text; otherwise it is hidden with gone.
     */
    override fun updateCallState(showTime: Boolean?, show: Boolean?, timeStr: String?) {
        val holder = callingHolder ?: return
        if (show == true) {
            if (showTime == true && !timeStr.isNullOrEmpty()) {
                holder.binding?.tvCallingTips?.visible()
                holder.binding?.tvCallingTips?.text = timeStr
            } else {
                holder.binding?.tvCallingTips?.gone()
            }
        }
    }

    /**
     * Records the call type, sends incoming-call analytics, then styles the make-call header in
     * one of three ways: a match call (callType 2), a reward call (SouthFish.isNanYu), or a
     * private call. When the in-call holder exists and this is a match call, it also fills the
     * match timer and the tip.
     */
    override fun showCallDetail(
        callType: Int,
        callTrackType: String,
        callPrice: String,
        type: Long?,
        diamonds: String?,
        show: Boolean?,
        timeStr: Boolean?,
        workModeInfo: WorkModeInfo?,
        mSouthFish: SouthFish?
    ) {
        this.callTrackType = callTrackType
        this.callType = callType
        // The service receives the track type before any analytics are sent, so later service-side
        // logging uses the same value.
        val callManager = CallManagerService
        callManager.setCallType(callTrackType)
        // Only the callee side logs the incoming-call type. The customer id is caller because the
        // peer of an incoming call is the caller.
        if (isReceiveCall) {
            val map: MutableMap<String, Any?> = LinkedHashMap()
            map["call_type_2"] = this.callTrackType
            map["anchor_id"] = UserSession.get().userId()
            map["call_customer_id"] = caller
            map["call_channel_id"] = channel.toString()
            map["is_work_state"] = UserSession.get().getString("work_state")
            Analytics.logEvent("show_incoming_call_type", map)
        }
        val holder = makeCallHolder
        if (holder != null) {
            val views = holder.binding
            views?.stvCallType?.visible()
            views?.tvCallPrice?.visible()
            val ctx = this
            // The work-mode dialog is offered only when the server asks for it and no call is
            // active yet. Its accept and reject listeners are built from the holder and this
            // activity.
            if (workModeInfo != null && workModeInfo.display && !callManager.stateIsCalling()) {
                val dialog = PickUpTipDialog()
                dialog.onConfirm = AcceptInvitedCallAction(holder, ctx)
                dialog.onCancel = RefuseInvitedCallAction(ctx)
                val args = Bundle()
                args.putString("content", workModeInfo.content)
                args.putString("accept", workModeInfo.buttonAccept)
                args.putString("reject", workModeInfo.buttonReject)
                dialog.showDialog(ctx, args)
            }
            // Match-call branch. It sets the label, shows or hides the reward tip according to
            // show, shows the new-label icon only when timeStr is true, and then builds the styled
            // income text.
            if (callType == 2) {
                views?.stvCallType?.text = getString(R.string.str_match_call)
                if (show == true) {
                    views?.stvMatchRewardTip?.visible()
                    views?.stvMatchRewardTip?.text = Html.fromHtml(diamonds, 0)
                } else {
                    views?.stvMatchRewardTip?.invisible()
                }
                if (timeStr == true) {
                    views?.ivNewLabel?.visible()
                } else {
                    views?.ivNewLabel?.gone()
                }
                // Sets a two-stop background gradient and a single text color on the shape
                // builder. Calling c() applies the changes.
                val builder = views?.stvCallType?.getShapeDrawableBuilder()
                if (builder != null) {
                    val colors = IntArray(2)
                    colors[0] = Color.parseColor("#F502FE")
                    colors[1] = Color.parseColor("#8855FC")
                    builder.setSolidGradientColors(*colors)
                    val textColors = IntArray(1)
                    textColors[0] = Color.parseColor("#FFFFFF")
                    views.stvCallType.getTextColorBuilder().setTextColor(textColors[0]).intoTextColor()
                    builder.intoBackground()
                }
                // Offsets are computed on the unformatted template and then applied to the
                // formatted text. Example: template "x %s y %s" with type 30 gives start 2, end
                // 2+7=9 and end2 7; the formatted text is "x 30 y " plus the price, so the price
                // starts at 7. A null type is rendered as "null", and its four characters feed the
                // same arithmetic.
                val tip = getString(R.string.str_match_call_income_tip)
                val start = tip.indexOf("%s")
                val end = type.toString().length + tip.lastIndexOf("%s")
                val end2 = end - 2
                val formatTip = String.format(tip, type.toString(), callPrice)
                val sp = SpannableString(formatTip)
                // Colors and bolds the formatted type together with the character after it. In the
                // example above that is [2,5), which covers "30 ".
                sp.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F7D736")), start,
                    type.toString().length + start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    StyleSpan(Typeface.BOLD), start,
                    type.toString().length + start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Highlights from end2 to the end of the formatted string, which in the example is
                // the price that starts at index 7.
                sp.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F7D736")), end2,
                    formatTip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    StyleSpan(Typeface.BOLD), end2, formatTip.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The drawable must exist, because !! throws otherwise. Bounds are set to its
                // intrinsic size because ImageSpan draws with the drawable's bounds.
                val coinIcon = ContextCompat.getDrawable(OkDownloadProvider.context, R.drawable.ic_coin_g)!!
                coinIcon.setBounds(0, 0, coinIcon.intrinsicWidth, coinIcon.intrinsicHeight)
                // Places the coin icon on the single character at [end-3, end2). In the example
                // that is index 6, the space just before the price, so the template needs at least
                // one character before its second placeholder.
                sp.setSpan(
                    CustomImageSpan(
                        coinIcon, UIUtils.dp2px(
                            OkDownloadProvider.context, 2
                        )
                    ),
                    end - 3, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                views?.tvCallPrice?.text = sp
            } else if (mSouthFish != null && mSouthFish.isNanYu) {
                views?.stvCallType?.invisible()
                views?.tvCallPrice?.invisible()
                views?.tvRewardCall?.visible()
                views?.tvRewardCallPrice?.visible()
                val coinIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_coin_g)
                if (coinIcon != null) {
                    coinIcon.setBounds(0, 0, coinIcon.intrinsicWidth, coinIcon.intrinsicHeight)
                    val span = ImageSpan(
                        coinIcon,
                        UIUtils.dp2px(OkDownloadProvider.context, 2)
                    )
                    val template = getString(R.string.str_private_call_reward_tip)
                    val formatTip = String.format(template, mSouthFish.callPrice)
                    val sp = SpannableString(formatTip)
                    // The span positions come from finding the price inside the formatted text, so
                    // the price must appear in it. With text "Earn 50" the price 50 spans [5,7)
                    // and the icon goes on [4,5).
                    val start = formatTip.indexOf(mSouthFish.callPrice)
                    val end = mSouthFish.callPrice.length + start
                    sp.setSpan(
                        ForegroundColorSpan(Color.parseColor("#F7D736")), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sp.setSpan(
                        StyleSpan(Typeface.BOLD), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    sp.setSpan(span, start - 1, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    views?.tvRewardCallPrice?.text = sp
                }
            } else {
                views?.stvCallType?.text = getString(R.string.str_private_call)
                // Private-call branch. It uses a warm gradient and a two-color text array, then
                // highlights everything from the placeholder to the end of the string.
                val builder = views?.stvCallType?.getShapeDrawableBuilder()
                if (builder != null) {
                    val colors = IntArray(2)
                    colors[0] = Color.parseColor("#FF6F58")
                    colors[1] = Color.parseColor("#FD267D")
                    builder.setSolidGradientColors(*colors)
                    val textColors = IntArray(2)
                    textColors[0] = Color.parseColor("#F7CA4F")
                    textColors[1] = Color.parseColor("#F7CB4F")
                    views.stvCallType.getTextColorBuilder().setTextColor(textColors[0]).intoTextColor()
                    builder.intoBackground()
                }
                val tip = getString(R.string.str_private_call_income_tip)
                val start = tip.indexOf("%s")
                val formatTip = String.format(tip, callPrice)
                val sp = SpannableString(formatTip)
                sp.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F7D736")), start, formatTip.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.setSpan(
                    StyleSpan(Typeface.BOLD), start, formatTip.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val coinIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_coin_g)!!
                coinIcon.setBounds(0, 0, coinIcon.intrinsicWidth, coinIcon.intrinsicHeight)
                // The icon replaces the single character just before the placeholder. A template
                // that starts with "%s" would give start-1 = -1 and make setSpan throw.
                sp.setSpan(
                    CustomImageSpan(
                        coinIcon,
                        UIUtils.dp2px(OkDownloadProvider.context, 2)
                    ),
                    start - 1, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                views?.tvCallPrice?.text = sp
            }
        }

        // Runs independently of the make-call branch above, so a match call that has already moved
        // to the in-call layout still gets its timer and tip.
        val calling = callingHolder
        if (calling != null && callType == 2) {
            // The match duration is stored on the holder. The label below renders it with a
            // seconds suffix, for example 30 becomes "30s".
            calling.matchTime = type
            calling.binding?.rlMatchCallLayout?.visible()
            val tip = getString(R.string.str_private_call_income_tip)
            val start = tip.indexOf("%s")
            val formatTip = String.format(tip, callPrice)
            val sp = SpannableString(formatTip)
            val coinIcon = ContextCompat.getDrawable(OkDownloadProvider.context, R.drawable.ic_coin_g)!!
            coinIcon.setBounds(0, 0, coinIcon.intrinsicWidth, coinIcon.intrinsicHeight)
            sp.setSpan(
                CustomImageSpan(
                    coinIcon, UIUtils.dp2px(
                        OkDownloadProvider.context, 2
                    )
                ),
                start - 1, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            calling.binding?.tvMatchCallTip?.text = sp
            calling.binding?.tvMatchCallTime?.text = "${type}s"
        }
    }

    /**
     * Only the diamonds and real_income values are displayed. The balance label is made visible
     * each time.
     */
    override fun showRemoteUserInfo(
        diamonds: String,
        real_income: String,
        time_income: String
    ) {
        val holder = callingHolder ?: return
        holder.binding?.userBalanceTv?.visible()
        holder.binding?.userBalanceTv?.text = diamonds
        holder.binding?.callPriceTv?.text = real_income
    }

    /**
     * Fills the ringing layout and the in-call layout from the same user. remoteUser stored on the
     * calling holder is later used for gift sender names and avatars.
     */
    override fun showUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        makeCallHolder?.let { holder ->
            holder.binding?.run {
                remoteNameTv.text = userInfo.nickname
                tvAge.text = CommonUtils.getAge(userInfo.birthday).toString()
                val genderImage =
                    if (userInfo.gender == 3) R.drawable.icon_boy else R.drawable.icon_girl
                val ageBgImage =
                    if (userInfo.gender == 3) R.drawable.shape_male_bg else R.drawable.shape_female_mine_bg
                ivGander.setImageResource(genderImage)
                llAge.setBackgroundResource(ageBgImage)
                remoteAvatarImg.setImageURI(userInfo.avatar)
                remoteImg.setImageURI(userInfo.avatar)
                val country = userInfo.location
                countryTv.text = country?.displayCountry()
                if (userInfo.isVip) {
                    ivVipTag.visible()
                } else {
                    ivVipTag.invisible()
                }
            }
        }
        // Returns here when only the ringing layout exists, so remoteUser is not set until the
        // calling holder has been created.
        val holder = callingHolder ?: return
        holder.remoteUser = userInfo
        holder.binding?.run {
            tvUserName.text = userInfo.nickname
            rivProgramUserAvatar.setImageURI(userInfo.avatar)
            rivUserAvatar.setImageURI(userInfo.avatar)
            tvCountryName.text = userInfo.user_city
        }
    }

    /**
     * Prepares the ask-gift banner with the local user's name (empty when absent), the price and
     * the icon. The banner is parked off-screen before the posted runnable takes over.
     */
    override fun showGiftNotice(price: String, iconUrl: String?) {
        val views = callingHolder?.binding ?: return
        val layout = views.sclCallingGiftGuideBg
        val icon = views.rivGiftImg
        val title = views.tvCallingGiftTitle
        val priceView = views.tvCallingGiftPrice
        val giftTip = stringByKey("ask_gift_incall", "ask_gift_incall")
        val userName = UserSession.get().userName()
        val formatTitle = String.format(giftTip, userName ?: "")
        title.text = formatTitle
        priceView.text = price
        layout.isFocusable = false
        layout.isFocusableInTouchMode = false
        icon.setImageURI(iconUrl)
        // Example: on a 1080 px wide display the banner starts at translationX 1080, fully right
        // of the visible area. It is INVISIBLE with alpha 1 until the runnable posted after layout
        // runs.
        val screenWidth = layout.context.resources.displayMetrics.widthPixels.toFloat()
        layout.visibility = View.INVISIBLE
        layout.translationX = screenWidth
        layout.alpha = 1.0f
        layout.post(ViewAnimationRunnable(layout, title, screenWidth, 0))
    }

    /**
     * Forwards only gift and ask-gift messages, and only when they were sent by the current peer.
     * Messages from anyone else are ignored.
     */
    override fun showSystemMessage(message: IMMessage?) {
        val msg = message ?: return
        val user = if (isReceiveCall) caller else callee
        val chatMsg = msg.getMessage()
        if (msg.getSender_id() == user && (chatMsg is GiftMessage || chatMsg is ReviceAskGiftMessage)) {
            callingHolder?.handleMessage(msg)
        }
    }

    /**
     * The UI update is always posted. The "like" analytics event fires only when both flags are
     * true, with the peer id as a string ("null" when peerId is null).
     */
    override fun updateMicState(isMuted: Boolean, isFrontCamera: Boolean, peerId: Long?) {
        // A successful like hides the like button: the peer is followed now.
        runOnUiThread { if (isMuted) callingHolder?.binding?.likeImg?.gone() }
        if (isMuted && isFrontCamera) {
            val map = CallUtils.paramMap("from_source", "call")
            map["to_id"] = peerId.toString()
            Analytics.logEvent("like", map)
        }
    }

    override fun setBeautyProgress(progress: Float) {
        runOnUiThread(VoiceSpeedRunnable(this, progress))
    }

    /**
     * Handles a failed channel join for the current channel before the call connects. It logs a
     * join_channel_result failure and then posts the UI action.
     */
    override fun showCoinBalance(channel: String) {
        if (!CallManagerService.stateIsCalling() && this.channel == channel) {
            logActions.add(LogUserAction("加入频道失败", System.currentTimeMillis()))
            val map: MutableMap<String, Any?> = LinkedHashMap()
            map["anchor_id"] = UserSession.get().userId()
            val user = if (isReceiveCall) caller else callee
            map["user_id"] = user
            map["status"] = "fail"
            map["call_type_2"] = callTrackType
            map["fail_reason"] = "加入频道失败,缺少uid ,token ,channel"
            Analytics.logEvent("join_channel_result", map)
            runOnUiThread(CallEventRunnable(this, 9))
        }
    }

    /**
     * Completes the outgoing invite. It stores the server channel and callee, re-enables the ring
     * buttons, then initialises the RTC engine with the presenter as its handler. The engine is
     * initialised here and only the remote accept triggers the join.
     */
    override fun invitedCallSuccess(agoId: String, callee: String, channel: String) {
        this.channel = channel
        this.callee = callee
        runOnUiThread { makeCallHolder?.callDisplay(true) }
        (presenter as CallPresenter?)?.let {
            IRtcEngine.get().initRtcEngine(agoId, it)
        }
        logCallEvent(this, "make_call")
        logActions.add(LogUserAction("邀请通话成功", System.currentTimeMillis()))
    }


    /**
     * Completes the incoming accept. It disables the ring buttons, hides the pickup button,
     * initialises the engine, attaches the camera source and joins right away with the server
     * token.
     */
    override fun acceptInvitedCallSuccess(agoId: String, channel: String, token: String) {
        logActions.add(LogUserAction("同意接听成功", System.currentTimeMillis()))
        this.channel = channel
        // RTM reports the accept on its own thread; the buttons change on the main thread.
        runOnUiThread { makeCallHolder?.callDisplay(false); makeCallHolder?.binding?.let { it.pickupBtn.gone() } }
        (presenter as CallPresenter?)?.let {
            IRtcEngine.get().initRtcEngine(agoId, it)
        }
        val uid = UserSession.get().userId()
        if (null != cameraManager) {
            IRtcEngine.get().setVideoSource(
                RtcVideoConsumer(
                    cameraManager!!
                )
            )
        }
        (presenter as CallPresenter?)?.joinCall(uid.toInt(), channel, token)
        logCallEvent(this, "accept_call")
    }


    /**
     * Saves a zero-duration declined record between the two parties, posts the UI action and
     * reports the page closing with reason "refuse".
     */
    override fun refuseInvitedCallSuccess(channel: String) {
        logActions.add(LogUserAction("拒绝接听成功", System.currentTimeMillis()))
        logCallEvent(this, "refuse_call")
        val imMessage = CallRecordMessage()
        imMessage.audioDuration = 0L
        imMessage.callChannelId = channel
        imMessage.messageContent = getString(R.string.str_call_declined)
        saveCallRecord(caller, callee, imMessage)
        runOnUiThread(CallEventRunnable(this, 7))
        reportPageDisappear("refuse")
    }

    /**
     * Saves a zero-duration cancelled record. Unlike refuse, it sends no page-disappear report.
     */
    override fun cancelInvitedCallSuccess(channel: String) {
        logActions.add(LogUserAction("取消通话成功", System.currentTimeMillis()))
        logCallEvent(this, "cancel_call")
        val imMessage = CallRecordMessage()
        imMessage.audioDuration = 0L
        imMessage.callChannelId = channel
        imMessage.messageContent = getString(R.string.str_call_cancelled)
        saveCallRecord(caller, callee, imMessage)
        runOnUiThread(CallEventRunnable(this, 10))
    }

    override fun addListener() {}

    /**
     * The isCallStop flag and the code are passed to the posted runnable, so the UI decides
     * whether the call has already ended.
     */
    override fun refuseInvitedCallFailure(code: String, msg: String, isCallStop: Boolean) {
        logActions.add(LogUserAction("拒绝接听失败$code-$msg", System.currentTimeMillis()))
        runOnUiThread(FinishCallRunnable(isCallStop, this, code, 2))
    }

    /**
     * Saves a failed record before handing the failure to the UI. If channel is still null, the
     * record's channel is null too.
     */
    override fun acceptInvitedCallFailure(code: String, msg: String, isCallStop: Boolean) {
        logActions.add(LogUserAction("同意接听失败$code-$msg", System.currentTimeMillis()))
        val imMessage = CallRecordMessage()
        imMessage.audioDuration = 0L
        imMessage.callChannelId = channel
        imMessage.hasBottomTip = true
        imMessage.messageContent = getString(R.string.str_call_failed)
        saveCallRecord(caller, callee, imMessage)
        runOnUiThread(CallResultRunnable(isCallStop, this, code, msg))
    }

    override fun cancelInvitedCallFailure(code: String, msg: String, isCallStop: Boolean) {
        logActions.add(LogUserAction("取消通话失败$code-$msg", System.currentTimeMillis()))
        runOnUiThread(FinishCallRunnable(isCallStop, this, code, 1))
    }

    /**
     * Must run before either holder is created. It registers for events, sets caller, callee,
     * channel and source from the call_info bundle, and only then builds MakeCallHolder, whose
     * init reads all of these.
     */
    override fun initView() {
        EventBus.instance.register(this)
        val bundle = intent.getBundleExtra("call_info")
        // Without a bundle both ids are set to "0" so that the lateinit fields are assigned, and
        // the screen finishes without stopping a call. initCamera skips its peer lookup for the id
        // "0".
        if (bundle == null) {
            caller = "0"
            callee = "0"
            callFinish("信息异常", false)
            return
        } else {
            // Binds this activity as the service callback only on the valid path, so the service
            // never calls back into a screen that is finishing.
            val bindCallBack = CallManagerService
            bindCallBack.bindCallBack(this)
            isReceiveCall = bundle.getBoolean("is_receive_call")
            // getString(...)!! throws if the required id is missing. On an incoming call the
            // channel is already known; on an outgoing call it stays null until the invite
            // succeeds.
            if (isReceiveCall) {
                caller = bundle.getString("caller")!!
                callee = CallUtils.userIdString(UserSession)
                channel = bundle.getString("channel")
            } else {
                caller = CallUtils.userIdString(UserSession)
                callee = bundle.getString("callee")!!
                source = bundle.getString("source") ?: ""
            }
            // Inflated without a parent, so the MATCH_PARENT layout params are supplied when the
            // view is added to the root.
            val makeCallContent = layoutInflater.inflate(R.layout.layout_make_call, null)
            makeCallHolder = MakeCallHolder(makeCallContent)
            binding?.let {
                it.root.addView(makeCallContent, ConstraintLayout.LayoutParams(-1, -1))
            }
        }
    }

    /**
     * Tries to place the beauty preprocessor between the camera and the engine. Any exception
     * falls back to the bare camera manager. Capture size and frame rate are then taken from
     * IRtcEngine, so preview and stream match.
     */
    override fun initData() {
        try {
            val fxCamera = PreprocessorQuaveVel()
            preprocessor = fxCamera
            cameraManager = app.cameraVideoManager
            fxCamera.initQuaveVel(this)
            cameraManager?.setPreprocessor(fxCamera)
            cameraManager?.enablePreprocessor(true)
            QuaveVelCameraBridge.bind(fxCamera, cameraManager)
        } catch (e: Exception) {
            e.printStackTrace()
            cameraManager = app.cameraVideoManager
        }
        cameraManager?.setCameraStateListener(CameraStateListener(this))
        cameraManager?.setPictureSize(IRtcEngine.get().videoWidth, IRtcEngine.get().videoHeight)
        cameraManager?.setFrameRate(IRtcEngine.get().frameRate)
        cameraManager?.setFacing(0)
        preprocessor?.setInitialFacing(0)
        cameraManager?.setLocalPreviewMirror(0)
        preprocessor?.setSurfaceListener(SurfaceLogListener())

        val uid = if (isReceiveCall) {
            caller
        } else {
            callee
        }
        // The background lookup is skipped for an empty peer id and for the "0" placeholder set
        // when the call info was missing.
        if (uid.isNotEmpty() && uid != "0") {
            // On the main thread: the gift request registers with this screen's lifecycle, which only the main
            // thread may do; the request itself runs in the background.
            lifecycleScope.launch { PreloadGiftsTask(this@CallActivity, uid).run() }
        }
    }

    /**
     * On ACTION_DOWN (action 0), a touch above the top edge of the visible message box closes the
     * input. The event is always passed on to super, so the touch still reaches the views.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == 0) {
            val input = callingHolder?.binding?.llMessageBox
            if (input != null) {
                val top = input.top
                if (event.y < top && input.visibility == View.VISIBLE) {
                    callingHolder?.hideInput()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Can be called from any thread. The message is logged, and the finish itself runs on the UI
     * thread with the isCallStop flag.
     */
    fun callFinish(msg: String, isCallStop: Boolean) {
        Log.d(TAG, "callFinish: $msg")
        runOnUiThread(FinishCallRunnable(this, isCallStop, msg))
    }


    /**
     * Overridden without calling super, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(CallPresenter::class.java) as CallPresenter
    }

    /**
     * Only results for cameraPermissionRequestCode are handled. A granted camera posts the
     * local-video action with the local uid, and a granted microphone enables engine audio.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode != cameraPermissionRequestCode) {
            return
        }
        perms.forEach { perm ->
            if (perm == Manifest.permission.CAMERA) {
                callingHolder?.run {
                    val uid = UserSession.get().userId().toInt()
                    this@CallActivity.runOnUiThread(CallMediaSetupRunnable(this@CallActivity, uid, false))
                }
            }
            if (perm == Manifest.permission.RECORD_AUDIO) {
                IRtcEngine.get().enableAudio()
            }
        }
    }

    /**
     * The denial path posts the same local-video action as the grant path, with the same
     * arguments.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode != cameraPermissionRequestCode) {
            return
        }
        if (perms.contains(Manifest.permission.CAMERA)) {
            callingHolder?.run {
                val uid = UserSession.get().userId().toInt()
                this@CallActivity.runOnUiThread(CallMediaSetupRunnable(this@CallActivity, uid, false))
            }
        }
    }

    override fun onRemoteUserMuteVideo(uid: Int, mute: Boolean) {
        runOnUiThread(CallMediaSetupRunnable(mute, this@CallActivity, uid))
    }

    /**
     * Lets the base class see the result first, then passes the request code, permissions, results
     * and this activity on to the helper.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Log.i("onPermissionsGranted", "onRequestPermissionsResult")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The root must be a ConstraintLayout, otherwise the cast throws. The binding is stored in the
     * field before it is returned so that parseCallInfo can use it.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_call, null, false)
            ?: throw NullPointerException("rootView")
        val rootHeight = view as ConstraintLayout
        val activityBinding = ActivityCallBinding(rootHeight)
        binding = activityBinding
        return activityBinding
    }

    /**
     * Three outcomes by server code. "6015" saves a zero-duration record using the the_other_busy
     * string and finishes. "6019" keeps the screen open behind IntimateLimitDialog. Any other code
     * saves a failed record, shows the network reason and finishes.
     */
    override fun invitedCallFailure(code: String, msg: String) {
        logActions.add(LogUserAction("邀请通话失败$code-$msg", System.currentTimeMillis()))
        if (code == "6015") {
            val record = CallRecordMessage()
            record.audioDuration = 0L
            record.callChannelId = ""
            record.messageContent = getString(R.string.the_other_busy)
            saveCallRecord(caller, callee, record)
            ToastUtil.showRes(R.string.the_other_busy)
            callFinish("邀请接口失败,$code", false)
        } else if (code == "6019") {
            val dialog = IntimateLimitDialog()
            dialog.onConfirm = InviteFailureAction(this, code)
            val args = bundleOf("text" to msg)
            args.putString("source", source)
            args.putString("peerId", callee)
            dialog.showDialog(this, args)
        } else {
            val record = CallRecordMessage()
            record.audioDuration = 0L
            record.callChannelId = ""
            record.messageContent = getString(R.string.str_call_fail)
            saveCallRecord(caller, callee, record)
            val tips = getString(R.string.call_failure_net_reason, msg)
            ToastUtil.show(tips)
            callFinish("邀请接口失败,$code", false)
        }
    }

    /**
     * Posts an in-app notice with event type 5671. caller.toLong() throws NumberFormatException
     * when caller is not numeric.
     */
    fun notifyMissCall() {
        val appInternalNotifyStr = getString(R.string.str_notify_miss_call)
        val content = String.format(appInternalNotifyStr, userInfo?.nickname)
        val notifyData = AppInternalNotifyData(
            "Miss Call",
            content,
            AppInternalNotifyType.CALL_MISS,
            "call_history",
            caller.toLong(),
            ""
        )
        EventBus.instance.post(Event(5671, notifyData))
    }


    /**
     * Restarts rendering and capture whenever the screen returns. It then posts event 5652
     * carrying the channel text and the peer id.
     */
    override fun onResume() {
        super.onResume()
        preprocessor?.resumeQuaveVelRender()
        cameraManager?.startCapture()
        val uArray = arrayOf(channel.toString(), if (isReceiveCall) caller else callee)
        EventBus.instance.post(Event(5652, uArray))
    }

    /**
     * Camera teardown runs inside try. The finally block always unbinds the service callback,
     * resets the service, destroys the engine, releases both holders and leaves EventBus, even if
     * releasing the camera throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d("CallActivity", "=== onDestroy() ===")
        callingHolder?.binding?.effectView?.forceReset()
        try {
            // The bridge is cleared before the preprocessor's render is released, and the camera
            // listener is cleared before capture stops.
            QuaveVelCameraBridge.clear()
            preprocessor?.setSurfaceListener(null)
            preprocessor?.releaseQuaveVelRender()
            cameraManager?.setCameraStateListener(null)
            cameraManager?.stopCapture()
            cameraManager = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            CallManagerService.bindCallBack(null)
            CallManagerService.reset()
            IRtcEngine.get().destory()
            callingHolder?.release()
            makeCallHolder?.release()
            EventBus.instance.unregister(this)
        }
    }


    /**
     * Stops the preview session and capture while the screen is in the background. onResume starts
     * both again.
     */
    override fun onPause() {
        super.onPause()
        Log.d("CallActivity", "=== onPause() ===")
        preprocessor?.stopPreviewSession()
        cameraManager?.stopCapture()
    }

    /**
     * Measures time since CallManagerService.callComingTime. Example: a call that arrived at 10
     * 000 ms and a page that closes at 13 500 ms give page_duration 3500.
     */
    fun reportPageDisappear(disappearReason: String) {
        val intervalTime = System.currentTimeMillis() - CallManagerService.callComingTime
        logCallEvent(this, "call_page_disappear_a", msg = intervalTime)
        val pageDismissMap: MutableMap<String, Any?> = HashMap()
        pageDismissMap["anchor_id"] = UserSession.get().userId()
        pageDismissMap["call_customer_id"] = if (isReceiveCall) caller else callee
        pageDismissMap["call_channel_id"] = channel.toString()
        pageDismissMap["call_type_2"] = callTrackType
        pageDismissMap["is_work_state"] = UserSession.get().getString("work_state")
        pageDismissMap["disappear_reason"] = disappearReason
        pageDismissMap["page_duration"] = intervalTime
        Analytics.logEvent("incoming_page_disappear", pageDismissMap)
    }


    /**
     * One entry in logActions: a step label and the wall-clock millis at which it was recorded.
     */
    data class LogUserAction(val action: String, val time: Long)

    /**
     * Owns the ringing layout: decline and pickup buttons, peer details and call price. Its init
     * starts the call flow and the ring.
     */
    inner class MakeCallHolder(view: View?) {
        val activity = this@CallActivity
        var disposable: Disposable? = null
        /**
         * Each requireChild lookup throws NullPointerException with the resource name when a view
         * is missing, so a layout mismatch fails while the holder is being built.
         */
        val binding: LayoutMakeCallBinding? = if (view != null) {
            // This lookup only checks that the view exists. Its result is not kept in the binding.
            view.requireChild<TextView>(R.id.call_state_tv)
            val connectionWaitTv: TextView = view.requireChild(R.id.connection_wait_tv)
            val countryTv: TextView = view.requireChild(R.id.country_tv)
            val declineBtn: AppCompatImageView = view.requireChild(R.id.decline_btn)
            val ivGander: ImageView = view.requireChild(R.id.iv_gander)
            val ivNewLabel: ImageView = view.requireChild(R.id.iv_new_label)
            val ivVipTag: ImageView = view.requireChild(R.id.iv_vip_tag)
            val llAge: LinearLayout = view.requireChild(R.id.ll_age)
            val pickupBtn: LottieAnimationView = view.requireChild(R.id.pickup_btn)
            val remoteAvatarImg: RoundedImageView = view.requireChild(R.id.remote_avatar_img)
            val remoteImg: RoundedImageView = view.requireChild(R.id.remote_img)
            val remoteNameTv: TextView = view.requireChild(R.id.remote_name_tv)
            val stvCallType: ShapeTextView = view.requireChild(R.id.stv_call_type)
            val stvMatchRewardTip: ShapeTextView = view.requireChild(R.id.stv_match_reward_tip)
            val tvAge: TextView = view.requireChild(R.id.tv_age)
            val tvCallPrice: TextView = view.requireChild(R.id.tv_call_price)
            val tvRewardCall: TextView = view.requireChild(R.id.tv_reward_call)
            val tvRewardCallPrice: TextView = view.requireChild(R.id.tv_reward_call_price)
            LayoutMakeCallBinding(
                view as ConstraintLayout, connectionWaitTv, countryTv, declineBtn, ivGander,
                ivNewLabel, ivVipTag, llAge, pickupBtn, remoteAvatarImg, remoteImg, remoteNameTv,
                stvCallType, stvMatchRewardTip, tvAge, tvCallPrice, tvRewardCall, tvRewardCallPrice
            )
        } else {
            null
        }

        /**
         * Enabled buttons are fully opaque and disabled ones are dimmed to 0.3 alpha, so the user
         * can see when taps are ignored.
         */
        fun callDisplay(display: Boolean) {
            if (display) {
                binding?.declineBtn?.isEnabled = true
                binding?.pickupBtn?.isEnabled = true
                binding?.declineBtn?.alpha = 1f
                binding?.pickupBtn?.alpha = 1f
            } else {
                binding?.declineBtn?.isEnabled = false
                binding?.pickupBtn?.isEnabled = false
                binding?.declineBtn?.alpha = 0.3f
                binding?.pickupBtn?.alpha = 0.3f
            }
        }

        /**
         * Disposes any pending subscription and stops the shared ring player.
         */
        fun release() {
            disposable?.dispose()
            RingPlayer.stop()
        }

        /**
         * Wires both buttons first. The decline button is debounced to one tap per 1000 ms.
         */
        init {
            if (binding != null) {
                binding.declineBtn.clickWithDebounce(1000L, HangUpClickListener(this))
            }
            if (binding != null) {
                binding.pickupBtn
                    .setOnClickListener {
                        callDisplay(false)
                        CallManagerService.acceptInvitedCall(this@CallActivity.channel, this@CallActivity.caller, true)
                    }
            }
            // channel is only known at this point for incoming calls, so call info is loaded here
            // only on that path.
            if (!this@CallActivity.channel.isNullOrEmpty()) {
                (presenter as CallPresenter?)?.showCallType(this@CallActivity.channel)
            }
            // Incoming path: reports the incoming page, enables the buttons, loads the caller's
            // profile and reports call step "2" to the server. Outgoing path: disables the buttons
            // until invitedCallSuccess, sends the invite through CallManagerService and loads the
            // callee's profile.
            val invitedCall = isReceiveCall
            if (invitedCall) {
                val intervalTime =
                    System.currentTimeMillis() - CallManagerService.callComingTime
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["anchor_id"] = callee
                map["call_customer_id"] = caller
                map["call_channel_id"] = this@CallActivity.channel.toString()
                map["coming_duration"] = intervalTime
                map["is_work_state"] = UserSession.get().getString("work_state")
                Analytics.logEvent("show_incoming_call_page", map)
                callDisplay(true)
                (presenter as CallPresenter?)?.loadUserInfo(caller)
                val callPresenter = presenter as CallPresenter?
                if (callPresenter != null) {
                    val model = callPresenter.getCallModel()
                    val service = model.getCallService()
                    BaseModel.execute(
                        service?.reportCallStep(this@CallActivity.channel, "2"),
                        model.owner,
                        null
                    )
                }
                logCallEvent(this@CallActivity, "incoming_page_time_a", comingTimeRecord = intervalTime)
                logCallEvent(this@CallActivity, "receive_call")
                logActions.add(LogUserAction("收到通话", System.currentTimeMillis()))
            } else {
                callDisplay(false)
                CallManagerService.invitedCall(callee, source)
                (presenter as CallPresenter?)?.loadUserInfo(callee)
                logCallEvent(this@CallActivity, "click_call")
                logActions.add(LogUserAction("拨打通话", System.currentTimeMillis()))
            }
            // Posted so that it runs after the wait label is attached and laid out.
            binding?.connectionWaitTv?.post(CallEventRunnable(this@CallActivity, 12))
            // Stops any earlier ring, creates a looping player only when none exists, then starts
            // it. A failure to play is printed and does not stop the call flow.
            try {
                RingPlayer.stop()
                if (RingPlayer.player == null) {
                    val player = MediaPlayer.create(BaseApp.instance, R.raw.call_ring)
                    RingPlayer.player = player
                    player?.isLooping = true
                }
                RingPlayer.player?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
        const val DEFAULT_INDEX = 0
        private const val TAG = "TAG"

        /**
         * Creates a message from one party to the other, marks it SUCCESS and saves it. Call
         * outcomes therefore appear in chat history as delivered records.
         */
        fun saveCallRecord(from: String, to: String, callRecord: CallRecordMessage) {
            val chatMessage = IMCoreManager.getInstance().createMessage(from, to, callRecord)
            chatMessage.setStatus(Status.SUCCESS)
            IMCoreManager.getInstance().updateMessageState(chatMessage, true)
        }

        /**
         * Sends the analytics event with the shared call fields. When a channel is known, it also
         * writes a per-channel record whose keys carry a client_ prefix.
         */
        fun logCallEvent(
            activity: CallActivity,
            event: String,
            comingTimeRecord: Long? = null,
            msg: Long? = null
        ) {
            val map: MutableMap<String, Any?> = LinkedHashMap()
            val user =
                if (activity.isReceiveCall) activity.caller else activity.callee
            map["customer_id"] = user
            map["from_id"] = activity.caller
            map["anchor_id"] = UserSession.get().userId()
            map["to_id"] = activity.callee
            map["source"] = activity.source
            map["call_channel_id"] = activity.channel.toString()
            map["call_type"] = "real_talk"
            map["call_type_2"] = activity.callTrackType
            map["call_duration"] = activity.callDuration.toString()
            map["is_work_state"] = UserSession.get().getString("work_state")
            if (comingTimeRecord != null) map["incoming_page_time"] = comingTimeRecord
            if (msg != null) map["page_disappear_time"] = msg
            Analytics.logEvent(event, map)
            val channel = activity.channel
            // Without a channel there is no record id to group by, so only the analytics event is
            // sent.
            if (channel.isNullOrEmpty()) {
                return
            }
            // Example: event "accept_call" adds client_accept_call with the formatted time, copies
            // every map key as client_<key> (for example client_customer_id), and adds
            // client_app_background_accept_call.
            val logMap: MutableMap<String, Any?> = LinkedHashMap()
            logMap["call_channel_id"] = activity.channel.toString()
            logMap["client_$event"] = TimeUtils.formatTime(System.currentTimeMillis())
            for ((key, value) in map) {
                logMap["client_$key"] = value
            }
            logMap["client_app_background_$event"] = ActivityLifecycleCallback.inBackground
            // The record id is the channel text joined to the local user value, so each side of
            // the same channel writes to its own record.
            val eventId = activity.channel + UserSession.get().userId()
            Analytics.logRecord(eventId, "call_log_v16", logMap)
        }
    }

    /**
     * Owns the in-call layout: the video containers, chat, gifts, like and program banners, and
     * the beauty panel. Its init wires every control and loads the peer's profile.
     */
    inner class CallingHolder(view: View?) {
        /**
         * When true, blurRemoteView returns before changing anything.
         */
        var isBlurred = false
        /**
         * False while the original video arrangement is in place. swapVideoViews flips it, and
         * updateClickTargets reads it to decide which view takes clicks.
         */
        var isSwapped = false
        var matchTime: Long? = null
        var remoteUser: UserInfo? = null
        /**
         * The lazies are built on first use. The chat adapter is created during init, when it is
         * attached to the recycler.
         */
        val chatAdapterLazy: Lazy<CallMessageAdapter?> = lazy(DialogViewFactory(this))
        val emojiPopupLazy: Lazy<EmojiPopup> = lazy(EmojiPopupProvider(this))
        var selectedPosition = -1
        val likeAnimator: Lazy<ObjectAnimator> = lazy(RelativeLayoutSlideAnimator(this))
        val programAnimator: Lazy<ObjectAnimator> = lazy(ConstraintLayoutSlideAnimator(this))
        /**
         * Built from the same root view as beautyBinding. The lookups whose results are discarded
         * exist only to make sure those views are present.
         */
        val binding: LayoutCallingBinding? = if (view != null) {
            val btnAskGift: ImageView = view.requireChild(R.id.btn_ask_gift)
            val callIncomeLayout: ShapeConstraintLayout = view.requireChild(R.id.call_income_layout)
            val callPriceTv: TextView = view.requireChild(R.id.call_price_tv)
            val chatRecyclerView: RecyclerView = view.requireChild(R.id.chat_recyclerView)
            val cslProgramLayout: ConstraintLayout = view.requireChild(R.id.cslProgramLayout)
            val effectView: EffectPlayerView = view.requireChild(R.id.effectView)
            val etMessageInput: EmojiEditText = view.requireChild(R.id.et_message_input)
            val flEmoji: ImageView = view.requireChild(R.id.fl_emoji)
            val flMike: ImageView = view.requireChild(R.id.fl_mike)
            val flRemoteView: FrameLayout = view.requireChild(R.id.fl_remote_view)
            val flVague: ImageView = view.requireChild(R.id.fl_vague)
            val giftLayout: GiftLayout = view.requireChild(R.id.giftLayout)
            view.requireChild<ImageView>(R.id.img_1)
            view.requireChild<ImageView>(R.id.img_2)
            val incomeRewardTimeTv: TextView = view.requireChild(R.id.income_reward_time_tv)
            val ivBeauty: ImageView = view.requireChild(R.id.iv_beauty)
            val ivCallClose: ImageView = view.requireChild(R.id.iv_call_close)
            val ivCallTips: ImageView = view.requireChild(R.id.iv_call_tips)
            val ivCallingPriceCoin: ImageView = view.requireChild(R.id.iv_calling_price_coin)
            val ivMessageEmoji: ImageView = view.requireChild(R.id.iv_message_emoji)
            val ivMessageSend: ImageView = view.requireChild(R.id.iv_message_send)
            val ivSayHi: ImageView = view.requireChild(R.id.ivSayHi)
            // The root RelativeLayout is passed as both the first and the rootView argument of
            // LayoutCallingBinding.
            val rootLayout = view as RelativeLayout
            val likeImg: LottieAnimationView = view.requireChild(R.id.like_img)
            view.requireChild<LinearLayout>(R.id.ll_base_info)
            val llBottomView: ConstraintLayout = view.requireChild(R.id.ll_bottom_view)
            view.requireChild<LinearLayoutCompat>(R.id.llCountdown)
            val llMessageBox: RelativeLayout = view.requireChild(R.id.ll_message_box)
            val localView: FrameLayout = view.requireChild(R.id.local_view)
            val receiveLikeLayout: RelativeLayout = view.requireChild(R.id.receive_like_layout)
            view.requireChild<TextView>(R.id.receive_like_tv)
            view.requireChild<TextView>(R.id.reward_tv)
            val rivGiftImg: CircularImageView = view.requireChild(R.id.riv_gift_img)
            val rivProgramUserAvatar: CircularImageView = view.requireChild(R.id.rivProgramUserAvatar)
            val rivUserAvatar: CircularImageView = view.requireChild(R.id.rivUserAvatar)
            val rlMatchCallLayout: RelativeLayout = view.requireChild(R.id.rl_match_call_layout)
            val rlMessageInput: RelativeLayout = view.requireChild(R.id.rl_message_input)
            val sclCallingGiftGuideBg: LinearLayout = view.requireChild(R.id.scl_calling_gift_guide_bg)
            view.requireChild<RelativeLayout>(R.id.send_like_layout)
            view.requireChild<LottieAnimationView>(R.id.send_like_lottie_img)
            val tv30Tips: TextView = view.requireChild(R.id.tv30Tips)
            val tvCallingGiftPrice: TextView = view.requireChild(R.id.tv_calling_gift_price)
            val tvCallingGiftTitle: TextView = view.requireChild(R.id.tv_calling_gift_title)
            val tvCallingTips: ShapeTextView = view.requireChild(R.id.tv_calling_tips)
            val tvCountryName: TextView = view.requireChild(R.id.tv_country_name)
            val tvMatchCallTime: TextView = view.requireChild(R.id.tv_match_call_time)
            val tvMatchCallTip: TextView = view.requireChild(R.id.tv_match_call_tip)
            val tvProdramDiamonds: TextView = view.requireChild(R.id.tvProdramDiamonds)
            val tvProgramName: TextView = view.requireChild(R.id.tvProgramName)
            val tvProgramUserName: CBTextView = view.requireChild(R.id.tvProgramUserName)
            val tvTimeCountdown: HeartBeatTextView = view.requireChild(R.id.tvTimeCountdown)
            val tvUserName: TextView = view.requireChild(R.id.tvUserName)
            val tvVideoTime: TextView = view.requireChild(R.id.tv_video_time)
            val userBalanceTv: TextView = view.requireChild(R.id.user_balance_tv)
            view.requireChild<ConstraintLayout>(R.id.user_info_layout)
            LayoutCallingBinding(
                rootLayout, btnAskGift, callIncomeLayout, callPriceTv, chatRecyclerView,
                cslProgramLayout, effectView, etMessageInput, flEmoji, flMike, flRemoteView,
                flVague, giftLayout, incomeRewardTimeTv, ivBeauty, ivCallClose, ivCallTips,
                ivCallingPriceCoin, ivMessageEmoji, ivMessageSend, ivSayHi, rootLayout, likeImg,
                llBottomView, llMessageBox, localView, receiveLikeLayout, rivGiftImg,
                rivProgramUserAvatar, rivUserAvatar, rlMatchCallLayout, rlMessageInput,
                sclCallingGiftGuideBg, tv30Tips, tvCallingGiftPrice, tvCallingGiftTitle,
                tvCallingTips, tvCountryName, tvMatchCallTime, tvMatchCallTip, tvProdramDiamonds,
                tvProgramName, tvProgramUserName, tvTimeCountdown, tvUserName, tvVideoTime,
                userBalanceTv
            )
        } else {
            null
        }
        /**
         * The beauty panel views are looked up in the same in-call view, so that layout must
         * contain them as well.
         */
        val beautyBinding: CallBeautyPanelBinding? = if (view != null) {
            val btnReset: AnimationButton = view.requireChild(R.id.btn_reset)
            val faceBeautyLayout: ConstraintLayout = view.requireChild(R.id.face_beauty_layout)
            val faceRecycler: RecyclerView = view.requireChild(R.id.face_recycler)
            view.requireChild<LinearLayout>(R.id.ll_face)
            val seekBar: AppCompatSeekBar = view.requireChild(com.dalsavan.common.R.id.seek_bar)
            val tvFace: TextView = view.requireChild(R.id.tv_face)
            val tvFilter: TextView = view.requireChild(R.id.tv_filter)
            CallBeautyPanelBinding(view, btnReset, faceBeautyLayout, faceRecycler, seekBar, tvFace, tvFilter)
        } else {
            null
        }
        /**
         * lateinit fields assigned at the start of init, before any listener that may use them is
         * registered.
         */
        lateinit var adapter: BeautyFaceAdapter
        lateinit var filterAdapter: BeautyFilterAdapter

        init {
            binding?.flVague?.visible()
            binding?.callIncomeLayout?.visible()
            binding?.userBalanceTv?.visible()
            binding?.tvCountryName?.gone()
            val activity = this@CallActivity
            adapter = BeautyFaceAdapter(activity)
            filterAdapter = BeautyFilterAdapter(activity)
            // Each adapter is filled once from BeautyConfig. Face clicks and filter clicks are
            // routed through separate listeners below.
            adapter.addAll(BeautyConfig.faceList())
            filterAdapter.addAll(BeautyConfig.filterList())
            val giftAdapter = GiftViewAdapter()
            binding?.giftLayout?.setGiftAdapter(giftAdapter)
            val manager = LinearLayoutManager(binding?.rootView?.context)
            binding?.chatRecyclerView?.layoutManager = manager
            binding?.chatRecyclerView?.adapter = chatAdapterLazy.value
            // The mic control starts activated and the blur control starts inactive. Click
            // handlers flip these flags as state.
            binding?.flMike?.isActivated = true
            binding?.flVague?.isActivated = false
            binding?.tv30Tips?.text = ProgramGuidesStore.getInstance().getProgramConfig()?.video_second_tips
            binding?.rootView?.postDelayed(CallEventRunnable(activity, 11), 1000L)
            binding?.callIncomeLayout?.setOnClickListener(CallActionClickListener(activity, 0))
            // Debounced to 500 ms so that a double tap sends a single close request.
            binding?.ivCallClose?.clickWithDebounce(500L) { view ->
                hideInput()
                val hangUpDialog = HangUpDialog()
                hangUpDialog.buttonClickListener = CallEventRouter(this, activity, 1)
                hangUpDialog.showDialog(view.context, null)
            }
            binding?.ivSayHi?.setOnClickListener(CallActionClickListener(activity, 3))
            binding?.ivCallTips?.setOnClickListener(CallControlClickListener(this, 8))
            binding?.rlMessageInput?.setOnClickListener(CallControlClickListener(this, 0))
            binding?.ivBeauty?.setOnClickListener(CallPanelClickListener(activity, this))
            if (beautyBinding != null) {
                beautyBinding.faceTab.setOnClickListener(CallPanelClickListener(this, activity, 1))
            }
            if (beautyBinding != null) {
                beautyBinding.filterTab.setOnClickListener(CallPanelClickListener(this, activity, 2))
            }
            adapter.setOnFaceClickListener(BeautyFaceItemSelectListener(this))
            filterAdapter.setOnFilterClickListener(BeautyFilterSelectListener(this))
            if (beautyBinding != null) {
                beautyBinding.resetButton.setOnClickListener(CallControlClickListener(this, 1))
            }
            if (beautyBinding != null) {
                beautyBinding.seekBar.setOnSeekBarChangeListener(BeautySeekBarListener(this))
            }
            binding?.ivMessageSend?.setOnClickListener(CallActionClickListener(activity, 1))
            binding?.flVague?.setOnClickListener(CallControlClickListener(this, 2))
            binding?.flMike?.setOnClickListener(CallControlClickListener(this, 3))
            binding?.flEmoji?.setOnClickListener(CallControlClickListener(this, 6))
            binding?.ivCallingPriceCoin?.setOnClickListener(CallControlClickListener(this, 7))
            binding?.etMessageInput?.setOnClickListener(CallPanelClickListener(this, activity, 3))
            binding?.ivMessageEmoji?.setOnClickListener(CallPanelClickListener(this, activity, 4))
            binding?.likeImg?.setOnClickListener(CallPanelClickListener(this, activity, 5))
            binding?.btnAskGift?.setOnClickListener(CallActionClickListener(activity, 2))
            // Sets the initial video click target for the unswapped layout.
            updateClickTargets()
            // The profile is loaded again here, so showUserInfo can also fill the in-call views
            // and set remoteUser.
            val uid = if (isReceiveCall) caller else callee
            (presenter as CallPresenter?)?.loadUserInfo(uid)
        }

        /**
         * Downloads a gift effect to path and plays it on the main thread. It checks for
         * cancellation before and after the download. Every failure is logged and swallowed, so a
         * broken effect never interrupts the call.
         */
        suspend fun downloadAndPlayGiftEffect(item: GiftEffectItem, path: String, message: IMMessage) {
            try {
                if (!coroutineContext.isActive) {
                    Log.d("CallActivity", "downloadAndPlayGiftEffect: 协程已取消，退出下载流程")
                    return
                }
                val effectUrl = item.effectUrl
                if (effectUrl.isNullOrEmpty()) {
                    Log.e("CallActivity", "downloadAndPlayGiftEffect: URL 为空，无法下载")
                    return
                }
                Log.d(
                    "CallActivity",
                    "downloadAndPlayGiftEffect: 开始下载礼物特效, URL=$effectUrl, 路径=$path"
                )
                // Suspends until the download manager returns its result. Cancellation of the
                // coroutine is checked again straight after.
                val result = GiftEffectCache.downloadFile(effectUrl, path)
                if (!coroutineContext.isActive) {
                    Log.d("CallActivity", "downloadAndPlayGiftEffect: 下载完成后协程已取消")
                    return
                }
                // Ordinal 0 leads to playback. Ordinals 1 and 2 only log. Other ordinals do
                // nothing.
                when (result.ordinal) {
                    0 -> {
                        Log.d("CallActivity", "downloadAndPlayGiftEffect: 下载成功，准备播放")
                        val file = File(path)
                        // The file must exist and be non-empty before playback. An empty or
                        // missing file is logged with its state and skipped.
                        if (file.exists() && file.length() > 0L) {
                            Log.d(
                                "CallActivity",
                                "downloadAndPlayGiftEffect: 文件验证通过, 大小=" + file.length() + " bytes"
                            )
                            withContext(Dispatchers.Main) { DownloadAndPlayGiftEffect(this@CallActivity, path, item, message).run() }
                        } else {
                            Log.e(
                                "CallActivity",
                                "downloadAndPlayGiftEffect: 文件验证失败, 存在=" + file.exists() +
                                    ", 大小=" + file.length()
                            )
                        }
                    }

                    1 -> Log.e("CallActivity", "downloadAndPlayGiftEffect: 下载失败")
                    2 -> Log.d("CallActivity", "downloadAndPlayGiftEffect: 文件正在下载中")
                }
            } catch (e: Exception) {
                Log.e("CallActivity", "downloadAndPlayGiftEffect: 下载流程发生异常", e)
            }
        }

        /**
         * Scales a 0–100 slider value to 0.0–1.0. Example: progress 65 stores 0.65. Ids 0 to 14
         * are saved under their named key. Other ids are not stored but are still passed to
         * QuaveVelBeautyApplicator.
         */
        fun applyBeautyParam(progress: Int, info: BeautyFaceInfo) {
            val value = progress.toDouble() / 100
            when (info.id) {
                0 -> BeautyFaceStore.getInstance().put(value, "sharpen")
                1 -> BeautyFaceStore.getInstance().put(value, "whitening")
                2 -> BeautyFaceStore.getInstance().put(value, "rosy")
                3 -> BeautyFaceStore.getInstance().put(value, "blurSkin")
                4 -> BeautyFaceStore.getInstance().put(value, "mouth")
                5 -> BeautyFaceStore.getInstance().put(value, "nose")
                6 -> BeautyFaceStore.getInstance().put(value, "foreHead")
                7 -> BeautyFaceStore.getInstance().put(value, "chin")
                8 -> BeautyFaceStore.getInstance().put(value, "cheekThinning")
                9 -> BeautyFaceStore.getInstance().put(value, "cheekNarrow")
                10 -> BeautyFaceStore.getInstance().put(value, "cheekSmall")
                11 -> BeautyFaceStore.getInstance().put(value, "cheekV")
                12 -> BeautyFaceStore.getInstance().put(value, "tooth")
                13 -> BeautyFaceStore.getInstance().put(value, "eyeBright")
                14 -> BeautyFaceStore.getInstance().put(value, "eyeEnlarging")
                else -> {}
            }
            QuaveVelBeautyApplicator.applyBeautyFaceParam(info.id, value)
        }

        /**
         * The add and the insert notification happen under the list's lock, with the index taken
         * before the add, so the adapter is told the exact new position. The list then scrolls to
         * the last item.
         */
        fun addChatMessage(message: IMMessage?) {
            val adapter = chatAdapterLazy.value
            if (adapter != null && message != null) {
                synchronized(adapter.messages) {
                    val index: Int = adapter.messages.size
                    adapter.messages.add(message)
                    adapter.notifyItemInserted(index)
                }
            }
            val count = chatAdapterLazy.value?.messages?.size
            if (count != null) {
                binding?.chatRecyclerView?.smoothScrollToPosition(count - 1)
            }
        }

        fun emojiPopup(): EmojiPopup {
            return emojiPopupLazy.value
        }

        /**
         * Text messages only go to the chat. Gifts, ask-gift messages, toasts, likes and program
         * messages each drive their own overlay.
         */
        fun handleMessage(message: IMMessage?) {
            if (message == null) {
                return
            }
            val imMessage = message.getMessage()
            if (imMessage is TextMessage) {
                addChatMessage(message)
            } else {
                val views = binding
                // Overlays last 3000 ms unless the message asks for more than 3 seconds. Example:
                // showSeconds 5 gives 5000 ms, and showSeconds 2 stays at 3000 ms.
                var time = 3000L
                if (imMessage is GiftMessage) {
                    if (imMessage.stayTime > 3) {
                        time = (imMessage.stayTime * 1000).toLong()
                    }
                    val uid = UserSession.get().userId().toInt()
                    // giftId!! throws if the message has no gift id.
                    val giftId = imMessage.giftId!!.toInt()
                    val image = imMessage.midPic
                    val fromName = remoteUser?.nickname
                    val fromAvatar = remoteUser?.avatar
                    val gift = GiftPlayItem(uid, giftId, image, time, fromName, fromAvatar)
                    gift.effect = imMessage.effectImg
                    views?.giftLayout?.visible()
                    views?.giftLayout?.addGift(gift)
                } else if (imMessage is ReviceAskGiftMessage) {
                    // The ask-gift message is marked handled and read and saved before playback,
                    // so it is not treated as new again.
                    imMessage.inCalling = true
                    imMessage.pagPlayed = true
                    IMCoreManager.getInstance().updateMessageState(message, false)
                    val askTime =
                        if (imMessage.stayTime > 3) (imMessage.stayTime * 1000).toLong() else time
                    val uid = UserSession.get().userId().toInt()
                    val giftId = imMessage.giftId!!.toInt()
                    val image = imMessage.midPic
                    val fromName = remoteUser?.nickname
                    val fromAvatar = remoteUser?.avatar
                    val gift = GiftPlayItem(uid, giftId, image, askTime, fromName, fromAvatar)
                    gift.effect = imMessage.effectImage
                    views?.giftLayout?.addGift(gift)
                    Log.d("CallActivity", "=== playEffect() ===")
                    Log.d("CallActivity", "  gift_id: ${imMessage.giftId}")
                    Log.d("CallActivity", "  is_pag_played: ${imMessage.pagPlayed}")
                    Log.d("CallActivity", "  isCalling: ${CallManagerService.isCalling()}")
                    // Effect playback runs in lifecycleScope, so it is cancelled when the activity
                    // is destroyed.
                    lifecycleScope.launch { PlayReceivedGiftEffect(this, imMessage, this@CallingHolder, message, this@CallActivity).run() }
                } else if (imMessage is ToastMessage) {
                    ToastUtil.showTip(imMessage.messageContent)
                } else if (imMessage is LikeMessage) {
                    // Likes sent by the local user are ignored. A received like shows its layout,
                    // plays a 300 ms animation once and schedules a runnable after 3500 ms.
                    val senderId = message.getSender_id()
                    if (senderId != UserSession.get().userId().toString()) {
                        views?.receiveLikeLayout?.visibility = View.VISIBLE
                        likeAnimator.value.setDuration(300L)
                        likeAnimator.value.setRepeatCount(0)
                        likeAnimator.value.setInterpolator(LinearInterpolator())
                        likeAnimator.value.start()
                        views?.receiveLikeLayout?.postDelayed(CallUiRunnable(this, 0), 3500L)
                    }
                } else if (imMessage is ProgramMessage) {
                    // Program messages are also added to the chat before their banner is shown,
                    // animated and scheduled again after 3500 ms.
                    addChatMessage(message)
                    if (views != null) {
                        val programLayout = views.cslProgramLayout
                        programLayout.visible()
                        views.tvProgramName.text = imMessage.programName?.trim()
                        views.tvProdramDiamonds.text = imMessage.programPrice.toString()
                        programAnimator.value.setDuration(300L)
                        programAnimator.value.setRepeatCount(0)
                        programAnimator.value.setInterpolator(LinearInterpolator())
                        programAnimator.value.start()
                        views.tvProgramUserName.post(CallUiRunnable(this, 1))
                        programLayout.postDelayed(
                            com.dalsavan.app.cache.DispatchRunnable(
                                8,
                                views,
                                this
                            ), 3500L
                        )
                    }
                }
            }
        }

        /**
         * Hides the keyboard, removes the message box from layout and brings back the bottom
         * controls. showInput does the reverse.
         */
        fun hideInput() {
            KeyBoardUtil.hideKeyboard(binding?.etMessageInput, this@CallActivity)
            binding?.llMessageBox?.visibility = View.GONE
            binding?.llBottomView?.visibility = View.VISIBLE
        }

        /**
         * Stops the gift executors with shutdownNow and drops their queue, listener and adapter
         * references. It then empties both video containers so that no video view stays attached
         * after the call.
         */
        fun release() {
            hideInput()
            binding?.tvTimeCountdown?.clearAnim()
            binding?.giftLayout?.run {
                val playPool = playExecutor
                if (playPool != null) {
                    playPool.shutdownNow()
                    playExecutor = null
                }
                val downloadPool = downloadExecutor
                if (downloadPool != null) {
                    downloadPool.shutdownNow()
                    downloadExecutor = null
                }
                playListener = null
                currentGift = null
                nextGift = null
                giftQueue = null
                adapter = null
            }

            binding?.flRemoteView?.apply {
                removeAllViews()
            }
            binding?.localView?.apply {
                removeAllViews()
            }
        }

        /** Only the smaller of the two video views reacts to clicks. */
        fun updateClickTargets() {
            // Both containers are cleared first so that, after a swap, the view that was clickable
            // before does not keep its old listener.
            binding?.localView?.run {
                setOnClickListener(null)
                isClickable = false
            }
            binding?.flRemoteView?.run {
                setOnClickListener(null)
                isClickable = false
            }
            if (!isSwapped) {
                binding?.localView?.run {
                    isClickable = true
                    setOnClickListener(CallControlClickListener(this@CallingHolder, 4))
                }
            } else {
                binding?.flRemoteView?.run {
                    isClickable = true
                    setOnClickListener(CallControlClickListener(this@CallingHolder, 5))
                }
            }
        }

        /**
         * The bottom bar becomes INVISIBLE rather than GONE, so its space stays reserved while the
         * input box is shown. The keyboard opens only when requestFocus is true.
         */
        fun showInput(requestFocus: Boolean) {
            binding?.llBottomView?.visibility = View.INVISIBLE
            binding?.llMessageBox?.visibility = View.VISIBLE
            binding?.etMessageInput?.requestFocus()
            if (requestFocus) {
                KeyBoardUtil.showKeyboard(binding?.etMessageInput, this@CallActivity)
            }
        }

        /**
         * Exchanges the layout params of the two containers, then moves the time label to
         * whichever one it should follow. Example: on the first call isSwapped is false, so the
         * surface view rises to elevation 15, the label is anchored to fl_remote_view and
         * isSwapped becomes true. The next call anchors it back to local_view.
         */
        fun swapVideoViews(
            bottomLayout: FrameLayout, surfaceLayout: FrameLayout
        ) {
            val originBigParams = bottomLayout.layoutParams
            val originBottomParams = surfaceLayout.layoutParams
            bottomLayout.layoutParams = originBottomParams
            surfaceLayout.layoutParams = originBigParams
            // addRule with a verb that is already set replaces its earlier anchor, so the existing
            // params are re-pointed at local_view.
            if (isSwapped) {
                surfaceLayout.elevation = 0f
                val layoutParams = binding?.tvVideoTime?.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.local_view)
                layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.local_view)
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.local_view)
                layoutParams.bottomMargin = 10
            } else {
                surfaceLayout.elevation = 15f
                val layoutParams = RelativeLayout.LayoutParams(-2, -2)
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_remote_view)
                layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.fl_remote_view)
                layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.fl_remote_view)
                layoutParams.bottomMargin = 10
                binding?.tvVideoTime?.layoutParams = layoutParams
                binding?.tvVideoTime?.elevation = 15f
            }
            // Flipped only after the label is placed, because the branch above depends on the
            // previous value.
            isSwapped = !isSwapped
            updateClickTargets()
        }

        /**
         * Adds or removes the blurred cover over the remote video.
         *
         * @param ifBlur boolean
         */
        fun blurRemoteView(ifBlur: Boolean) {
            // The state is read through the activity's callingHolder, and isBlurred on that holder
            // stops any change.
            val activity = this@CallActivity
            val holder = activity.callingHolder
            if (holder != null && holder.isBlurred) {
                return
            }
            var hasVague = false
            val fl_vague: FrameLayout? = holder?.binding?.flRemoteView
            val childCount = holder?.binding?.flRemoteView?.childCount ?: 0
            var imageVague: View? = null
            // Looks for a RoundedImageView with id image_vague among the remote container's
            // children. At most one such cover is expected.
            for (i in 0 until childCount) {
                val child: View? = fl_vague?.get(i)
                if (child is RoundedImageView && child.id == R.id.image_vague) {
                    imageVague = child
                    hasVague = true
                    break
                }
            }
            // Blur requests that would change nothing return early: blurring when a cover already
            // exists, or unblurring when none exists.
            if (ifBlur && hasVague) {
                return
            }
            if (!ifBlur && !hasVague) {
                return
            }
            // Adds a full-size, center-cropped cover on top of the remote video. Its image is
            // filled in by a runnable posted after the cover is attached.
            if (ifBlur && !hasVague) {
                val callingHolder = activity.callingHolder
                if (callingHolder != null) {
                    Log.i("blurCallFrame", "CallingHolder Thread:" + Thread.currentThread().name)
                    val layoutParams = FrameLayout.LayoutParams(-1, -1)
                    val bView = RoundedImageView(activity)
                    val scaleType = ImageView.ScaleType.CENTER_CROP
                    bView.scaleType = scaleType
                    bView.id = R.id.image_vague
                    callingHolder.binding?.flRemoteView?.addView(bView, layoutParams)
                    bView.post(com.dalsavan.app.cache.DispatchRunnable(9, callingHolder, bView))
                }
                return
            }
            // Removes the cover that was found, which brings back the live remote video.
            if (!ifBlur && hasVague && imageVague != null) {
                activity.callingHolder?.binding?.flRemoteView?.removeView(imageVague)
            }
        }
    }
}

/** Looks up a required child view, failing like a generated view binding does. */
private fun <T : View> View.requireChild(id: Int): T {
    // Erasure makes this cast unchecked, so a view of the wrong type passes here and fails with
    // ClassCastException where the caller assigns it to a concrete type.
    @Suppress("UNCHECKED_CAST")
    val child = ViewLookup.findChild(id, this) as T?
    return child ?: throw NullPointerException(
        "Missing required view with ID: " + resources.getResourceName(id)
    )
}
