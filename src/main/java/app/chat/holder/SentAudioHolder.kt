/*
 * Binds a sent voice message into a chat row. It sets the duration text, the timestamp, and the
 * sender's own avatar without a VIP tag view. It shows send status through the base bindStatus,
 * starts the audio through downloadFile, and puts an ActionClickListener on the content view.
 * Payload binds refresh only the send status. Views come from a FriendInviteBinding that
 * getBinding assembles from seven looked-up children, and its generic fields are cast to concrete
 * widget types each time they are read.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.adapter.ActionClickListener
import app.ui.binding.FriendInviteBinding
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.TimeUtils
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class SentAudioHolder(view: View) : BaseChatHolder<FriendInviteBinding>(view) {
    companion object {
        val TYPE = 0
    }

    @SuppressLint("SetTextI18n")
    override fun bindMessage(position: Int, item: IMMessage) {
        val audioM = item.message as AudioMessage?
        val milliSecond = (audioM?.audioDuration ?: 0L) * 1000
        (getBinding().fifthView as TextView).text = TimeUtils.formatDuration(milliSecond)

        setTimeText(item.time_stamp, (getBinding().seventhView as TextView))
        // No VIP tag view is passed for sent rows.
        BaseChatHolder.loadImage(item.sender_id, (getBinding().thirdView as RoundedImageView), null)
        // These casts require sixthView to be a LottieAnimationView and secondView an ImageView;
        // any other type throws ClassCastException.
        bindStatus(position, item, (getBinding().sixthView as LottieAnimationView), (getBinding().secondView as ImageView))
        val localUrl = audioM?.filePath
        val remoteUrl = audioM?.mediaUrl
        // The local filePath and the remote mediaUrl both go to downloadFile, and either may be
        // null.
        downloadFile(localUrl, remoteUrl, item)
        (getBinding().fourthView as View).setOnClickListener(
            ActionClickListener(
                this@SentAudioHolder,
                audioM,
                position,
                6
            )
        )
    }


    /**
     * Payload binds only redo the send status, so a status change does not reload the duration,
     * avatar or audio.
     */
    override fun bindPayload(position: Int, item: IMMessage) =
        bindStatus(position, item, (getBinding().sixthView as LottieAnimationView), (getBinding().secondView as ImageView))

    /**
     * Each call finds all seven children again and allocates a fresh binding. bindMessage calls it
     * several times per bind.
     */
    // Rows read their views through binding, which builds them anew on every read.
    @get:JvmName("bindingValue")
    val binding get() = getBinding()

    /**
     * itemView must be a ConstraintLayout; the seven children are checked in the order below and
     * passed on in that order.
     */
    fun getBinding(): FriendInviteBinding {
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
                        id = R.id.send_fail_img
                        val sendFailImg = ViewFinder.findChildViewById(R.id.send_fail_img, itemView) as ImageView?
                        if (sendFailImg != null) {
                            id = R.id.sending_img
                            val sendingImg =
                                ViewFinder.findChildViewById(R.id.sending_img, itemView) as LottieAnimationView?
                            if (sendingImg != null) {
                                id = R.id.time_tv
                                val timeTv = ViewFinder.findChildViewById(R.id.time_tv, itemView) as TextView?
                                if (timeTv != null) {
                                    return FriendInviteBinding(
                                        itemView as ConstraintLayout,
                                        audioImgView,
                                        avatarImg,
                                        contentLayout,
                                        durationTv,
                                        sendFailImg,
                                        sendingImg,
                                        timeTv,
                                        14
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first child that was not found, for example R.id.send_fail_img when the
        // four before it exist.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
