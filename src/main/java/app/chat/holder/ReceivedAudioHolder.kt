/*
 * Binds a received voice message into a chat row. It shows the formatted duration, the timestamp,
 * and the sender's avatar with its VIP tag. It hands the local and remote audio paths to
 * downloadFile and attaches an ActionClickListener to the content area. Every view is reached
 * through getBinding, which looks each child up by id on each call and throws if one is missing,
 * so the layout must hold all six ids.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.imaging.DynamicSubscribeBinding
import app.ui.adapter.ActionClickListener
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.TimeUtils
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class ReceivedAudioHolder(view: View) : BaseChatHolder<DynamicSubscribeBinding>(view) {
    companion object {
        val TYPE = 0
    }

    @SuppressLint("SetTextI18n")
    override fun bindMessage(position: Int, item: IMMessage) {
        // A null message payload gives null here, so the duration falls back to 0 and both paths
        // are null.
        val audioM = item.message as AudioMessage?
        val milliSecond = (audioM?.audioDuration ?: 0L) * 1000
        getBinding().durationTv.text = TimeUtils.formatDuration(milliSecond)
        setTimeText(item.time_stamp, getBinding().timeTv)
        BaseChatHolder.loadImage(item.sender_id, getBinding().avatarImg, getBinding().ivVipTag)
        val localUrl = audioM?.filePath
        val remoteUrl = audioM?.mediaUrl
        downloadFile(localUrl, remoteUrl, item)
        // A new listener is set on each bind, so it always carries the current position and
        // message.
        getBinding().contentLayout.setOnClickListener(
            ActionClickListener(
                this@ReceivedAudioHolder,
                audioM,
                position,
                5
            )
        )
    }

    /**
     * No partial updates are handled; payload binds leave the row as it is.
     */
    override fun bindPayload(position: Int, item: IMMessage) {
    }


    /**
     * Returns a fresh DynamicSubscribeBinding built from six children found under itemView;
     * itemView itself must be a ConstraintLayout or the cast in the return throws.
     */
    fun getBinding(): DynamicSubscribeBinding {
        // Looks up each child view in turn; the first missing one is reported by its resource name.
        var id = R.id.audio_img_view
        val audioImgView = ViewFinder.findChildViewById(R.id.audio_img_view, itemView) as LottieAnimationView?
        if (audioImgView != null) {
            id = R.id.avatar_img
            val avatarImg = ViewFinder.findChildViewById(R.id.avatar_img, itemView) as RoundedImageView?
            if (avatarImg != null) {
                id = R.id.content_layout
                val contentLayout = ViewFinder.findChildViewById(R.id.content_layout, itemView) as LinearLayout?
                if (contentLayout != null) {
                    id = R.id.duration_tv
                    val durationTv = ViewFinder.findChildViewById(R.id.duration_tv, itemView) as TextView?
                    if (durationTv != null) {
                        id = R.id.iv_vip_tag
                        val ivVipTag = ViewFinder.findChildViewById(R.id.iv_vip_tag, itemView) as ImageView?
                        if (ivVipTag != null) {
                            id = R.id.time_tv
                            val timeTv = ViewFinder.findChildViewById(R.id.time_tv, itemView) as TextView?
                            if (timeTv != null) {
                                return DynamicSubscribeBinding(
                                    itemView as ConstraintLayout,
                                    audioImgView,
                                    avatarImg,
                                    contentLayout,
                                    durationTv,
                                    ivVipTag,
                                    timeTv,
                                    3
                                )
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted, so the message names the first child that was not
        // found, for example R.id.duration_tv when the three before it exist.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
