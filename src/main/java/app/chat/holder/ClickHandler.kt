package app.chat.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.dalsavan.app.entity.UserData
import com.dalsavan.app.entity.act.TaskGuide
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.im.OfficialDiamondMessage
import com.dalsavan.app.ui.dialog.TaskGuideDialog
import com.dalsavan.app.ui.mine.MediaCompletionListener
import com.dalsavan.app.ui.mine.TaskDetailActivity
import com.dalsavan.app.ui.mine.UserDataActivity
import com.dalsavan.app.ui.mine.VoiceActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.app.util.AudioPlayerHelper
import com.dalsavan.app.util.ShapeRadioImageEngine
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.im.entity.IMMessage
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.evlato.event.Analytics
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.internal.EmojiImageView
import app.ui.binding.UserDataBinding
import app.emoji.IosEmojiProvider
import app.chat.history.IMCoreManager
import emojicore.EmojiRegistry
import emojipopup.EmojiProviders
import emojipopup.EmojiVariantHolder
import org.json.JSONObject

/**
 * Click listener shared by several views; [mode] selects the action and
 * [first], [second] and [third] hold the values that action works on.
 */
class ClickHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Int,
) : View.OnClickListener {

    /**
     * Mode 1 constructor. The arguments are reordered so that first holds the image message,
     * second the holder and third the chat message, which is what the mode 1 branch casts.
     */
    constructor(message: ImageMessage?, item: IMMessage, holder: ImageHolder) : this(message, holder, item, 1)

    /**
     * Each mode casts first, second and third to fixed types. A wrong combination only fails here,
     * on click, with a ClassCastException.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Mode 0 comes from PrivateImageHolder.bindMessage. It expects the holder, the
                // optional BlurImageMessage and the IMMessage, in that order.
                val holder = first as PrivateImageHolder
                val message = third as IMMessage
                val blurMessage = second as BlurImageMessage?

                val path = holder.downloadFile(blurMessage?.imgUrl, blurMessage?.imgUrl, message)

                // The preview only opens when the row's context is an Activity. Any other context
                // does nothing.
                val context = holder.itemView.context
                if (context is Activity) {
                    val mediaList = holder.mediaList
                    // The holder keeps and reuses this list, so it is cleared first. The preview
                    // then holds exactly one item, opened at index 0.
                    mediaList.value.clear()
                    val localMedia = LocalMedia()
                    localMedia.path = path
                    mediaList.value.add(localMedia)
                    PictureSelector.create(context)
                        .openPreview() //进入预览界面
                        .setImageEngine(ShapeRadioImageEngine.getInstance())
                        .startActivityPreview(0, false, mediaList.value)
                }

            }

            // Mode 1 clears blur, stores the message through syncMessage, then previews mediaUrl.
            1 -> {
                val message = third as IMMessage
                val holder = second as ImageHolder
                val imageMessage = first as ImageMessage
                // The updated image message is written back before syncMessage so the stored copy
                // is unblurred too.
                imageMessage.blur = false
                message.message = imageMessage
                IMCoreManager.getInstance().syncMessage(message)
                val path = imageMessage.mediaUrl

                val context = holder.itemView.context
                if (context is Activity) {
                    val mediaList = holder.mediaList
                    mediaList.value.clear()
                    val localMedia = LocalMedia()
                    localMedia.path = path
                    mediaList.value.add(localMedia)
                    PictureSelector.create(context)
                        .openPreview() //进入预览界面
                        .setImageEngine(ShapeRadioImageEngine.getInstance())
                        .startActivityPreview(0, false, mediaList.value)
                }
                // This runs even without an Activity, so the row always rebinds with blur off.
                // ImageHolder.bindPayload does nothing, so this full rebind is what redraws the
                // image.
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
            }

            // Mode 2 works like mode 0. It passes the local filePath and the remote mediaUrl to
            // downloadFile and fills the holder's lazyValue list.
            2 -> {
                val holder = first as ImageMessageHolder
                val message = third as IMMessage
                val imageMessage = second as ImageMessage?

                val path = holder.downloadFile(imageMessage?.filePath, imageMessage?.mediaUrl, message)

                val context = holder.itemView.context
                if (context is Activity) {
                    val mediaList = holder.lazyValue
                    mediaList.value.clear()
                    val localMedia = LocalMedia()
                    localMedia.path = path
                    mediaList.value.add(localMedia)
                    PictureSelector.create(context)
                        .openPreview() //进入预览界面
                        .setImageEngine(ShapeRadioImageEngine.getInstance())
                        .startActivityPreview(0, false, mediaList.value)
                }
            }

            // Mode 3 handles an official diamond message. Its type picks the button, and any type
            // not listed does nothing. For types 1, 2 and 4 the third value must be a Context, and
            // an Activity wherever finish is called.
            3 -> {
                val message = first as OfficialDiamondMessage
                when (message.type) {
                    // The current screen closes before the click is logged.
                    2 -> {
                        val context = third as Context
                        (context as Activity).finish()
                        Analytics.trackEventWithParams(
                            "click_officia_msg",
                            linkedMapOf("button_name" to "im_list_page")
                        )
                    }

                    // The second argument is always an empty string here.
                    3 -> {
                        WebStaticActivity.launcher.launch(
                            v.context,
                            "https://h5.example" + WebStaticActivity.ANCHOR_WALLET_PATH,
                            ""
                        )
                        Analytics.trackEventWithParams(
                            "click_officia_msg",
                            linkedMapOf("button_name" to "anchor_wallet_page")
                        )
                    }

                    4 -> {
                        try {

                            // If extraJson does not parse, or third is not a Context, the
                            // exception is printed and no page opens. A missing task_id gives ""
                            // and a missing task_func gives 0.
                            val extra = message.extraJson
                            val json = JSONObject(extra)
                            val taskId = json.optString("task_id")
                            val taskFunc = json.optInt("task_func")

                            TaskDetailActivity.start(
                                taskFunc,
                                third as Context,
                                taskId
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }


                    // The click is logged after the try, so it is recorded even when extraJson
                    // fails to parse.
                    1 -> {
                        val context = third as Context
                        val extra = message.extraJson
                        try {
                            val json = JSONObject(extra)
                            // optBoolean returns false when is_show is missing. That takes the
                            // else branch, which posts the event and closes the screen.
                            val taskGuideOpen = json.optBoolean("is_show")
                            val taskContent = json.optString("task_content")
                            val taskReward = json.optString("task_reward")

                            if (taskGuideOpen == true) {
                                val DiaLog = TaskGuideDialog()
                                DiaLog?.show(
                                    context,
                                    TaskGuide(taskGuideOpen, taskContent, taskReward)
                                )
                            } else {

                                EventBus.getInstance().post(
                                    Event(
                                        6217,
                                        2
                                    )
                                )
                                (context as Activity).finish()

                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        Analytics.trackEventWithParams(
                            "click_officia_msg",
                            linkedMapOf("button_name" to "daily_plan_page")
                        )
                    }
                }
            }

            // Mode 4 is the profile voice intro. An empty voice_url opens VoiceActivity with a
            // null path and duration.
            4 -> {
                val data = first as UserData
                val activity = second as UserDataActivity
                val userBinding = third as UserDataBinding


                if (data.voice_info.voice_url.isEmpty()) {
                    activity.startActivity(
                        Intent(activity, VoiceActivity::class.java)
                            .putExtra("path", null as String?)
                            .putExtra("duration", null as String?)
                    )
                } else {

                    // A tap during playback stops it. Setting the player to null after release
                    // means the next tap starts a fresh play instead of reusing it.
                    if (AudioPlayerHelper.mediaPlayer?.isPlaying == true) {
                        AudioPlayerHelper.mediaPlayer?.release()
                        AudioPlayerHelper.mediaPlayer = null
                        userBinding.voiceAnimView.cancelAnimation()

                        activity.showVoiceTimer(
                            data.voice_info.voice_duration,
                            true
                        )
                    } else {
                        userBinding.voiceAnimView.playAnimation()
                        AudioPlayerHelper.play(
                            data.voice_info.voice_url,
                            MediaCompletionListener(userBinding, 1)
                        )
                        activity.showVoiceTimer(
                            data.voice_info.voice_duration,
                            false
                        )
                    }
                }
            }

            else -> {
                // Any other mode picks an emoji variant. It expects the EmojiVariantHolder, the
                // EmojiImageView and the chosen Emoji.
                val popup = first as EmojiVariantHolder

                val imageView = second as EmojiImageView
                val emoji = third as Emoji
                val delegate = popup.delegate

                val emojiView = delegate.emojiView
                emojiView.a(emoji, false)
                // The drawable is only reloaded when the chosen emoji differs from the one already
                // shown.
                if (emoji != imageView.a) {
                    imageView.a = emoji
                    imageView.setImageDrawable((EmojiProviders.drawableProvider(EmojiRegistry.instance) as IosEmojiProvider)
                        .getDrawable(emoji, imageView.context))
                }
                // The popup must already exist, or this throws as an uninitialised lateinit would.
                val variantPopup = emojiView.h
                    ?: throw UninitializedPropertyAccessException("lateinit property variantPopup has not been initialized")
                // The window is dismissed and then dropped so a closed popup is never reused.
                variantPopup.popupWindow?.dismiss()
                variantPopup.popupWindow = null
            }
        }
    }
}
