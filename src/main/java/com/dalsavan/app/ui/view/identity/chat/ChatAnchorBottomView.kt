/*
 * A chat screen's bottom input bar that turns its buttons into outgoing chat messages, calls, gift
 * and program prompts, and translation requests. The bar inflates its layout and wires the
 * peer-independent buttons at construction. The photo, video, call and gift buttons respond only
 * after the host calls setPeerId. Picked media comes back through parseLocalMedia, which the host
 * must feed with activity results, and permission grants come back through
 * handleRequestPermission. Every message ends at IBottomFuncListener.onSendMessage.
 * PrivatePictureSettings and a few flags decide whether a pick goes out as a plain message or
 * through a price dialog.
 */
package com.dalsavan.app.ui.view.identity.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import binding.BottomChatFuncAnchorBinding
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.PrivatePictureSettings
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.ui.chat.PrivateAlbumActivity
import com.dalsavan.app.ui.chat.dialog.ChatAnchorPrivatePhotoDialog
import com.dalsavan.app.ui.chat.dialog.ChatAnchorPrivateVideoDialog
import com.dalsavan.app.ui.chat.dialog.PrivateImageDialog
import com.dalsavan.app.ui.chat.dialog.PrivatePhotoSelectDialog
import com.dalsavan.app.ui.chat.dialog.PrivateVideoDialog
import com.dalsavan.app.ui.chat.dialog.PrivateVideoSelectDialog
import com.dalsavan.app.ui.chat.dialog.TranslateDialog
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.app.util.ProgramTipsHelper
import com.dalsavan.app.util.setLimitedClickListener
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.setGone
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.evlato.event.Analytics
import app.store.UserFileStore
import views.ViewFinder

class ChatAnchorBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IBottomFuncData {

    /**
     * The same code is passed to EasyPermissions when requesting and is matched in
     * handleRequestPermission, so both uses must stay in step.
     */
    private val albumPermissCode = 5443
    /**
     * On Android 13 (TIRAMISU) and later the media read permissions replace the storage pair.
     * CAMERA is in both sets, and openAlbum goes ahead only when every entry is granted.
     */
    private val albumPermission by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                "android.permission.CAMERA",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_IMAGES"
            )
        } else {
            arrayOf(
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
    }

    /**
     * The limit is 5 * 1024 = 5120 KB and is compared with media.size / 1024. A 6,000,000-byte
     * video gives 5859 KB and is rejected.
     */
    private val VIDEO_FILE_MAX_SIZE = 5 * 1024 // KB


    /**
     * Assigned in addListener during init, so it is ready before any interface method can run.
     */
    private lateinit var binding: BottomChatFuncAnchorBinding
    /**
     * Receives every outgoing message and the translate result. While it is null, sends and
     * translations are dropped silently.
     */
    private var listener: IBottomFuncListener? = null

    /**
     * Stays null until setPrivateMediaSetting is called. Until then every is_open / is_video_open
     * check fails, so picks are sent as plain messages.
     */
    private var privatePictureSettings: PrivatePictureSettings? = null
    /**
     * The peer id, 0 until setPeerId. It is passed to setLimitedClickListener, the call and the
     * gift analytics.
     */
    private var uid = 0L

    /**
     * Forwarded as an extra to PrivateAlbumActivity by startAnchorPrivateAlbum.
     */
    private var shadowAnchorId: Long? = 0L


    /**
     * Chooses the price source: photoAlbum/videoAlbum fields when true, unlock_* fields otherwise.
     * It is set to true only inside the select dialogs.
     */
    private var isChatAnchor = false

    /**
     * Carries the user's private-or-plain choice across the gallery round trip, so
     * sendImageOrVideo knows whether to show the price dialog.
     */
    private var isSendPrivateImg = false
    private var isSendPrivateVideo = false
    private var isSendSystemPrivateVideo = false

    /**
     * Records whether a pending permission request was made for video, so handleRequestPermission
     * reopens the gallery in the same mode.
     */
    private var hasVideoRequestPermission = false

    private fun loadView() = R.layout.bottom_chat_func_anchor

    init {
        // With this view as root, View.inflate attaches the layout's children to this LinearLayout
        // and returns this view, which is why addListener can cast the view to LinearLayout.
        val view = View.inflate(context, loadView(), this)
        addListener(view)
    }

    /**
     * Builds the binding by hand and wires only the buttons that need no peer id.
     */
    private fun addListener(view: View) {
        // Views are looked up one by one; the first missing one fails the binding
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each lookup fails fast with the resource name of the first missing id.
        val bottomExtraLayout = ViewFinder.findView<ConstraintLayout>(R.id.bottom_extra_layout, view)
            ?: missingView(R.id.bottom_extra_layout)
        // bottom_middle_func is only checked for presence and is not kept.
        ViewFinder.findView<ConstraintLayout>(R.id.bottom_middle_func, view)
            ?: missingView(R.id.bottom_middle_func)
        val funcMoreBtn = ViewFinder.findView<ImageView>(R.id.func_more_btn, view)
            ?: missingView(R.id.func_more_btn)
        val giftBtn = ViewFinder.findView<ImageView>(R.id.gift_btn, view)
            ?: missingView(R.id.gift_btn)
        val ivImVideo = ViewFinder.findView<ImageView>(R.id.iv_im_video, view)
            ?: missingView(R.id.iv_im_video)
        val llCall = ViewFinder.findView<LinearLayout>(R.id.ll_call, view)
            ?: missingView(R.id.ll_call)
        val llTranslate = ViewFinder.findView<LinearLayout>(R.id.ll_translate, view)
            ?: missingView(R.id.ll_translate)
        val picBtn = ViewFinder.findView<ImageView>(R.id.pic_btn, view)
            ?: missingView(R.id.pic_btn)
        val programBtn = ViewFinder.findView<ImageView>(R.id.program_btn, view)
            ?: missingView(R.id.program_btn)

        // Arguments are positional, so their order must match the BottomChatFuncAnchorBinding
        // constructor.
        binding = BottomChatFuncAnchorBinding(
            view as LinearLayout,
            bottomExtraLayout,
            funcMoreBtn,
            giftBtn,
            ivImVideo,
            llCall,
            llTranslate,
            picBtn,
            programBtn
        )

        // Toggles the extra panel. hideExtraFunc can also close it from outside.
        funcMoreBtn.setOnClickListener {
            if (binding.bottomExtraLayout.visibility == View.VISIBLE) {
                // to Gone
                binding.bottomExtraLayout.visibility = View.GONE
            } else {
                // to visible
                binding.bottomExtraLayout.visibility = View.VISIBLE
            }
        }

        binding.programBtn.setOnClickListener {
            ProgramTipsHelper.showProgramTips(context, "chat")
            // The analytics id comes from the logged-in user in UserFileStore, not from the peer
            // uid.
            Analytics.trackEventWithParams(
                "click_program_list_message",
                hashMapOf(
                    "anchor_id" to UserFileStore.getInstance().getUid().toString()
                )
            )
        }

        binding.llTranslate.setOnClickListener {
            showTranslateDialog()
        }
    }

    /**
     * Registers the peer-dependent click handlers. The lambdas read privatePictureSettings at
     * click time, so settings supplied after this call still apply. Calling it again replaces the
     * handlers.
     */
    override fun setPeerId(uid: Long, shadowAnchorId: Long?) {
        this.uid = uid
        this.shadowAnchorId = shadowAnchorId
        binding.picBtn.setLimitedClickListener(1, this.uid) {
            Analytics.trackEvent("click_send_photo")
            // When private photos are on, the user chooses first. Otherwise the flag is cleared,
            // so a stale true from an earlier choice cannot send a plain pick to the price dialog.
            if (privatePictureSettings?.is_open == 1) {
                showSelectTypeDialog()
            } else {
                isSendPrivateImg = false
                openAlbum()
            }
        }

        binding.llCall.setLimitedClickListener(reportEventId = 3, uid = this.uid) {
            // The uid here is the method parameter, the same value just stored in this.uid.
            CallManagerService.makeCall(it.context, uid.toString(), "im_msg_page")
        }

        binding.ivImVideo.setLimitedClickListener(
            reportEventId = 9,
            uid = this.uid
        ) {
            Analytics.trackEvent("click_send_video")
            // Same split as the photo button, but the gallery opens in video mode.
            if (privatePictureSettings?.is_video_open == 1) {
                showSelectVideoDialog()
            } else {
                isSendPrivateVideo = false
                openAlbum(true)
            }
        }

        // Apart from analytics, the gift button only posts an Event with code 6210 on the app
        // EventBus.
        binding.giftBtn.setLimitedClickListener(
            reportEventId = 11,
            uid = this.uid,
            listener = {
                EventBus.getInstance().post(Event(6210))

                Analytics.trackEventWithParams("click_gift_drawer", linkedMapOf<String, String>().apply {
                    put("customer_id", uid.toString())
                })
            }
        )
    }

    /**
     * Collapses the extra panel that funcMoreBtn toggles.
     */
    override fun hideExtraFunc() {
        setGone(binding.bottomExtraLayout)
    }

    override fun setPrivateMediaSetting(privatePictureSettings: PrivatePictureSettings) {
        this.privatePictureSettings = privatePictureSettings
    }

    /**
     * The perms list is ignored. openAlbum checks every album permission again and asks again if
     * any is still missing.
     */
    override fun handleRequestPermission(requestCode: Int, perms: MutableList<String>) {

        when (requestCode) {
            albumPermissCode -> openAlbum(hasVideoRequestPermission)
        }
    }

    /**
     * Passing true opens the gallery in video mode. The method returns silently when context is
     * not an Activity, for example a wrapped context.
     */
    private fun openAlbum(hasVideoRequestPermission: Boolean = false) {
        val activity = context as? Activity ?: return

        if (EasyPermissions.hasPermissions(context, *albumPermission)) {
            val mimeType =
                if (hasVideoRequestPermission) SelectMimeType.ofVideo() else SelectMimeType.ofImage()

            val builder = PictureSelectHelper.Builder()
            builder.activity = activity
            // Only one item can be picked and there is no camera tile. The result returns as an
            // activity result that the host must pass to parseLocalMedia.
            builder.maxSelectNum = 1
            builder.isDisplayCamera = false
            builder.chooseMode = mimeType
            builder.openGallery2()
        } else {
            val hint = context.getString(R.string.apply_permission_tip) ?: ""
            // Stored before requesting, so the permission callback reopens in the requested mode.
            this.hasVideoRequestPermission = hasVideoRequestPermission
            EasyPermissions.requestPermissions(activity, hint, albumPermissCode, *albumPermission)
        }

    }

    /**
     * Handles two kinds of result. Intents whose "type" extra is "system" carry a ready media URL.
     * Anything else, including null data, goes to PictureSelectHelper.handleResult.
     */
    override fun parseLocalMedia(requestCode: Int, resultCode: Int, data: Intent?) {

        data?.apply {
            val type = getStringExtra("type")
            if (type == "system") {
                val path = getStringExtra("media_url") ?: ""
                // A missing res_type counts as an image (1). Any other value is handled as a
                // video.
                val resType = getIntExtra("res_type", 1)

                // apply is inline, so this return leaves parseLocalMedia entirely and the gallery
                // parsing below is skipped.
                if (path.isEmpty()) {
                    return
                }

                // Equal costMax and costMin mean the price is fixed, so the image is sent with no
                // dialog. This also holds when both are null because settings or photoSystem are
                // missing, and then the cost falls back to 100. For example, min = max = 50 sends
                // unlockCost 50 with isSelfDestruct 1.
                if (resType == 1) {
                    // image

                    if (privatePictureSettings?.photoSystem?.costMax == privatePictureSettings?.photoSystem?.costMin) {
                        // 发送系统图片
                        val message = BlurImageMessage()
                        message.imgUrl = path
                        message.unlockCost = privatePictureSettings?.photoSystem?.costMax ?: 100
                        message.isSelfDestruct = 1
                        listener?.onSendMessage(message)
                    } else {

                        // Otherwise the user picks a price between min and max, defaulting to 1
                        // and 100. The message is built from the dialog's answer.
                        val dialog = PrivateImageDialog()
                        dialog.clickListener = object : PrivateImageDialog.OnButtonClickListener {
                            override fun onButtonClick(selfDestruct: Int, unlockCost: Int) {
                                val message = BlurImageMessage()
                                message.imgUrl = path
                                message.unlockCost = unlockCost
                                message.isSelfDestruct = selfDestruct
                                listener?.onSendMessage(message)
                                dialog.dismissDialog()
                            }
                        }
                        // The dialog host is the first tracked activity whose class name contains
                        // "ChatActivity". The video branch uses the top activity instead.
                        val activity = ActivityLifecycleCallback.getInstance().activities
                            .firstOrNull { it.javaClass.simpleName.contains("ChatActivity") }
                        dialog.showDialog(activity, bundleOf("private_photo" to path).apply {
                            putString(
                                "default_price",
                                privatePictureSettings?.photoSystem?.costDefault.toString()
                            )
                            putInt("max", privatePictureSettings?.photoSystem?.costMax ?: 100)
                            putInt("min", privatePictureSettings?.photoSystem?.costMin ?: 1)
                            putString("type", "system")
                        })
                    }
                } else {
                    // video
                    if (privatePictureSettings?.videoSystem?.costMax == privatePictureSettings?.videoSystem?.costMin) {
                        // 发送系统视频
                        val message = VideoMessage()
                        message.mediaUrl = path
                        // A fixed-price system video is sent with selfDestructTime 1 and costMax,
                        // or 100 when costMax is absent.
                        message.selfDestructTime = 1
                        message.unlockCost =
                            privatePictureSettings?.videoSystem?.costMax ?: 100
                        listener?.onSendMessage(message)
                    } else {

                        // Same flow as the image dialog, using the videoSystem limits and a
                        // VideoMessage.
                        val dialog = PrivateVideoDialog()
                        dialog.clickListener = object : PrivateVideoDialog.OnButtonClickListener {
                            override fun onButtonClick(selfDestruct: Int, unlockCost: Int) {

                                val message = VideoMessage()
                                message.mediaUrl = path
                                message.selfDestructTime = selfDestruct
                                message.unlockCost = unlockCost
                                listener?.onSendMessage(message)
                                dialog.dismissDialog()
                            }
                        }
                        val activity = ActivityLifecycleCallback.getTopActivity()
                        dialog.showDialog(activity, bundleOf("private_video" to path).apply {
                            putString(
                                "default_price",
                                privatePictureSettings?.videoSystem?.costDefault.toString()
                            )
                            putInt("max", privatePictureSettings?.videoSystem?.costMax ?: 100)
                            putInt("min", privatePictureSettings?.videoSystem?.costMin ?: 1)
                            putString("type", "system")
                        })
                    }
                }
                // Stops system picks from reaching the gallery parsing below.
                return
            }
        }

        // This is the regular gallery result.
        val selectList =
            PictureSelectHelper.handleResult(requestCode, resultCode, data)
        sendImageOrVideo(selectList)
    }

    /**
     * Only the first item is used, which matches maxSelectNum = 1 in openAlbum. An empty or null
     * list does nothing.
     */
    private fun sendImageOrVideo(selectList: MutableList<LocalMedia>?) {

        if (!selectList.isNullOrEmpty()) {
            val media = selectList[0]

            val mimeType = media.mimeType
            val isImage = PictureMimeType.isHasImage(mimeType)
            val isVideo = PictureMimeType.isHasVideo(mimeType)
            // Integer division turns bytes into whole kilobytes, rounding down.
            val mediaSize = media.size / 1024

            // Anything that is neither an image nor a video is rejected with a toast.
            if (!isImage && !isVideo) {
                ToastUtil.showToast(R.string.not_support_file)
                return
            }

            // A private image needs both the setting and the user's choice. Otherwise a plain
            // ImageMessage is sent, preferring the compressed file.
            if (isImage) {
                val imgMsg = ImageMessage()
                imgMsg.filePath = media.compressPath ?: media.realPath

                if (privatePictureSettings?.is_open == 1 && isSendPrivateImg) {

                    // The price dialog is posted on this view and shown 500 ms later.
                    postDelayed({
                        sendPrivateImage(media)
                    }, 500)
                } else {
                    listener?.onSendMessage(imgMsg)
                }

            } else if (isVideo) {
                // The private path shows the price dialog without a size check. The plain path
                // rejects files over 5120 KB before sending a VideoMessage with default price and
                // self-destruct values.
                if (privatePictureSettings?.is_video_open == 1 && isSendPrivateVideo) {
                    postDelayed({
                        showPrivateVideoDialog(media)
                    }, 500)
                } else {
                    if (mediaSize > VIDEO_FILE_MAX_SIZE) {
                        ToastUtil.showToast(R.string.video_file_too_big)
                    } else {
                        sendPrivateVideoMsg(media = media)
                    }
                }
            } else {
                // 视频大小限制
                if (mediaSize > VIDEO_FILE_MAX_SIZE) {
                    ToastUtil.showToast(R.string.video_file_too_big)
                } else {
                    val videoMsg = VideoMessage()
                    videoMsg.filePath = media.realPath
                    listener?.onSendMessage(videoMsg)
                }
            }
        }
    }

    /**
     * The price bounds come from photoAlbum when isChatAnchor is set, otherwise from the unlock_*
     * fields. Missing bounds fall back to 1 and 100.
     */
    private fun sendPrivateImage(media: LocalMedia) {
        val defaultPrice =
            if (isChatAnchor) privatePictureSettings?.photoAlbum?.costDefault.toString()
            else privatePictureSettings?.unlock_default_price

        val maxPrice =
            if (isChatAnchor) privatePictureSettings?.photoAlbum?.costMax else privatePictureSettings?.unlock_cost_max
        val minPrice =
            if (isChatAnchor) privatePictureSettings?.photoAlbum?.costMin else privatePictureSettings?.unlock_cost_min

        val dialog = PrivateImageDialog()
        dialog.clickListener = object : PrivateImageDialog.OnButtonClickListener {
            override fun onButtonClick(selfDestruct: Int, unlockCost: Int) {
                val blurImageMessage = BlurImageMessage()
                // The image uses the compressed path when there is one, the same path that was
                // shown in the dialog.
                blurImageMessage.imgUrl = media.compressPath ?: media.realPath
                blurImageMessage.unlockCost = unlockCost
                blurImageMessage.isSelfDestruct = selfDestruct
                listener?.onSendMessage(blurImageMessage)
                dialog.dismissDialog()
            }
        }

        // The dialog is shown on the current top activity, not on this view's context.
        val context = ActivityLifecycleCallback.getTopActivity()
        dialog.showDialog(context, Bundle().apply {
            putString("private_photo", media.compressPath ?: media.realPath)
            putString("default_price", defaultPrice)
            putInt("max", maxPrice ?: 100)
            putInt("min", minPrice ?: 1)
        })
    }

    /**
     * A null argument leaves that VideoMessage field at its default. This is how the plain-video
     * path sends without price or self-destruct values.
     */
    private fun sendPrivateVideoMsg(
        selfDestructTime: Int? = null,
        unlockCost: Int? = null,
        media: LocalMedia
    ) {

        val videoMessage = VideoMessage()
        // Prefers the compressed file over the real path.
        videoMessage.filePath = media.compressPath ?: media.realPath

        if (null != selfDestructTime) {
            videoMessage.selfDestructTime = selfDestructTime
        }
        if (null != unlockCost) {
            videoMessage.unlockCost = unlockCost
        }

        listener?.onSendMessage(videoMessage);
    }

    /**
     * Mirrors sendPrivateImage with videoAlbum or unlock_cost_video_* values. The dialog's answer
     * is passed to sendPrivateVideoMsg.
     */
    private fun showPrivateVideoDialog(media: LocalMedia) {
        val defaultPrice =
            if (isChatAnchor) privatePictureSettings?.videoAlbum?.costDefault.toString() else privatePictureSettings?.unlock_cost_video_default_price

        val maxPrice =
            if (isChatAnchor) privatePictureSettings?.videoAlbum?.costMax else privatePictureSettings?.unlock_cost_video_max
        val minPrice =
            if (isChatAnchor) privatePictureSettings?.videoAlbum?.costMin else privatePictureSettings?.unlock_cost_video_min

        val privateVideoDialog = PrivateVideoDialog()
        privateVideoDialog.clickListener = object : PrivateVideoDialog.OnButtonClickListener {
            override fun onButtonClick(selfDestruct: Int, unlockCost: Int) {
                sendPrivateVideoMsg(selfDestruct, unlockCost, media)
                privateVideoDialog.dismissDialog()
            }
        }

        val context = ActivityLifecycleCallback.getTopActivity()
        privateVideoDialog.showDialog(context, Bundle().apply {
            putString("private_video", media.compressPath ?: media.realPath)
            putString("default_price", defaultPrice)
            putInt("max", maxPrice ?: 100)
            putInt("min", minPrice ?: 1)
        })
    }

    /**
     * Passing null stops all sending and translate results.
     */
    override fun setBottomFuncListener(listener: IBottomFuncListener?) {
        this.listener = listener
    }

    /**
     * 显示选择类型的窗口 - 发图片
     */
    private fun showSelectTypeDialog() {
        // Anchors get ChatAnchorPrivatePhotoDialog. onSelected opens the gallery with the user's
        // private choice, and onDismiss opens PrivateAlbumActivity for a "photo" pick, which
        // parseLocalMedia handles when the intent carries type "system".
        if (privatePictureSettings?.isChatAnchor == true) {
            isChatAnchor = true

            val dialog = ChatAnchorPrivatePhotoDialog()
            dialog.photoSystem = privatePictureSettings?.photoSystem
            dialog.photoAlbum = privatePictureSettings?.photoAlbum
            dialog.onSelected = { isPrivate ->
                // 选择相册里的图片或视频
                isSendPrivateImg = isPrivate
                openAlbum()
                dialog.dismissDialog()
            }

            dialog.onDismiss = {
                // 选择系统私密相册图或视频，处理跳转到系统相册的逻辑
                isSendPrivateImg = false
                startAnchorPrivateAlbum("photo")
                dialog.dismissDialog()
            }
            dialog.showDialog(context, null)

        } else {
            // Other users get PrivatePhotoSelectDialog. Choice 1 opens the gallery for a private
            // photo, choice 2 for a plain one, and any other value only closes the dialog.
            val dialog = PrivatePhotoSelectDialog()
            dialog.selectListener = object : PrivatePhotoSelectDialog.OnSelectItemListener {
                override fun onSelect(whichDialog: Int) {

                    when (whichDialog) {
                        1 -> {
                            isSendPrivateImg = true
                            openAlbum()
                        }

                        2 -> {
                            isSendPrivateImg = false
                            openAlbum()
                        }

                        else -> {}
                    }
                    dialog.dismissDialog()
                }
            }

            // The dialog text is unlock_cost_show taken as it is.
            dialog.showDialog(context, Bundle().apply {
                putString("content", privatePictureSettings?.unlock_cost_show)
            })
        }
    }

    /**
     * 显示选择类型的窗口 - 发视频
     */
    private fun showSelectVideoDialog() {
        // The video version of showSelectTypeDialog. The anchor dialog's callback value is cast to
        // Boolean, so a non-Boolean value would throw.
        if (privatePictureSettings?.isChatAnchor == true) {
            isChatAnchor = true
            val dialog = ChatAnchorPrivateVideoDialog()
            dialog.videoSystem = privatePictureSettings?.videoSystem
            dialog.videoAlbum = privatePictureSettings?.videoAlbum
            dialog.selectedCallback = { isPrivate ->
                // 选择相册里的图片或视频
                isSendPrivateVideo = isPrivate as Boolean
                openAlbum(true)
                dialog.dismissDialog()
            }
            dialog.dismissCallback = {
                // 选择系统私密相册图或视频，处理跳转到系统相册的逻辑
                isSendSystemPrivateVideo = true
                startAnchorPrivateAlbum("video")
                dialog.dismissDialog()
            }
            dialog.showDialog(context, null)

        } else {
            // The callback passes the private choice directly, and the gallery opens in video
            // mode.
            val dialog = PrivateVideoSelectDialog()
            dialog.resultCallback = {
                isSendPrivateVideo = it

                openAlbum(true)
                dialog.dismissDialog()
            }

            dialog.showDialog(context, Bundle().apply {
                putString("show_price", privatePictureSettings?.unlock_cost_video_show)
            })
        }
    }

    /**
     * The chosen language result is forwarded to the listener, with null turned into an empty
     * string.
     */
    private fun showTranslateDialog() {
        val dialog = TranslateDialog()
        dialog.languageCallback = {
            listener?.onTranslateInputContentResult(it.orEmpty())
        }
        dialog.showDialog(context, null)
    }


    /**
     * Starts PrivateAlbumActivity with request code 273, passing the media kind and the possibly
     * null shadowAnchorId. It does nothing when context is not an Activity.
     */
    private fun startAnchorPrivateAlbum(source: String) {

        val shadowAnchorId = shadowAnchorId
        val activity = context as? Activity ?: return

        val intent = Intent(activity, PrivateAlbumActivity::class.java)
        intent.putExtra("source", source)
        intent.putExtra("shadow_anchor_id", shadowAnchorId)
        activity.startActivityForResult(intent, 273)
    }
}
