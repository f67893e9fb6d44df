/*
 * Binds a sent call-record message. ClickDispatcher and CopyLongClickListener are attached to the
 * row with kind 1. The content text, timestamp, own avatar and send status are then filled from a
 * LayoutBindings that getBinding builds on every access. Unlike the received holder it has no
 * bottom tip, it shows send progress, and payload binds refresh only that status.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LayoutBindings
import views.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class SentCallRecordHolder(view: View) : BaseChatHolder<LayoutBindings>(view) {


    companion object {
        val TYPE = 0
    }

    /**
     * ClickDispatcher invokes this with the row's message when the recorded duration is positive;
     * while null, taps are ignored.
     */
    var clickListener: ((IMMessage) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun bindMessage(position: Int, item: IMMessage) {
        val audioM = item.message as CallRecordMessage?
        val second = (audioM?.audioDuration ?: 0L)
        // Any kind other than 0 makes ClickDispatcher cast the holder to SentCallRecordHolder, so
        // 1 matches this class.
        itemView.setOnClickListener(
            ClickDispatcher(
                second,
                this,
                item, 1
            )
        )

        // A null message or an empty callChannelId leaves the clipboard untouched, but the long
        // press is still consumed.
        itemView.setOnLongClickListener(CopyLongClickListener(audioM, this, 1))

        (getBinding().senaryView as TextView).text = audioM?.messageContent

        setTimeText(item.time_stamp, (getBinding().quinaryView as TextView))
        // No VIP tag view is passed for sent rows.
        BaseChatHolder.loadImage(item.sender_id, (getBinding().tertiaryView as RoundedImageView), null)
        // These casts require quaternaryView to be a LottieAnimationView and secondaryView an
        // ImageView; any other type throws ClassCastException.
        bindStatus(position, item, (getBinding().quaternaryView as LottieAnimationView), (getBinding().secondaryView as ImageView))
    }

    /**
     * Only the send status is rebound on payload updates.
     */
    override fun bindPayload(position: Int, item: IMMessage) =
        bindStatus(position, item, (getBinding().quaternaryView as LottieAnimationView), (getBinding().secondaryView as ImageView))


    /**
     * Each call repeats every lookup and builds a new binding.
     */
    // Rows read their views through binding, which builds them anew on every read.
    @get:JvmName("bindingValue")
    val binding get() = getBinding()

    /**
     * itemView must be a ConstraintLayout; call_img and content_layout are only checked for
     * presence and are not kept.
     */
    fun getBinding(): LayoutBindings {
        // Looks up each child view in turn; the first missing one is reported by its resource name.
        var id = R.id.avatar_img
        val avatarImg = ViewFinder.findChildViewById(R.id.avatar_img, itemView) as RoundedImageView?
        if (avatarImg != null) {
            id = R.id.call_img
            if (ViewFinder.findChildViewById(R.id.call_img, itemView) as ImageView? != null) {
                id = R.id.content_layout
                if (ViewFinder.findChildViewById(R.id.content_layout, itemView) as ConstraintLayout? != null) {
                    id = R.id.content_tv
                    val contentTv = ViewFinder.findChildViewById(R.id.content_tv, itemView) as TextView?
                    if (contentTv != null) {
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
                                    return LayoutBindings(
                                        itemView as ConstraintLayout,
                                        avatarImg,
                                        contentTv,
                                        sendFailImg,
                                        sendingImg,
                                        timeTv,
                                        20
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first missing child, for example R.id.sending_img when send_fail_img and
        // every child before it were found.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
