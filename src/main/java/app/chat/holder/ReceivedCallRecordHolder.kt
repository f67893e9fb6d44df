/*
 * Binds a received call-record message. Tap and long-press listeners go on the whole row, an
 * optional bottom tip is shown or hidden, and the content text, timestamp and sender avatar are
 * filled in. Taps reach clickListener through ClickDispatcher only when the call's audioDuration
 * is positive, and long presses copy the call channel id through CopyLongClickListener. Views come
 * from a LayoutBindings that getBinding builds on every access, and its fields are cast here to
 * concrete widget types.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LayoutBindings
import views.ViewFinder
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class ReceivedCallRecordHolder(view: View) : BaseChatHolder<LayoutBindings>(view) {
    companion object {
        val TYPE = 0
    }

    /**
     * Set by the owner of the holder; while null, taps on the row do nothing.
     */
    var clickListener: ((IMMessage) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun bindMessage(position: Int, item: IMMessage) {
        val audioM = item.message as CallRecordMessage?
        val second = (audioM?.audioDuration ?: 0L)
        // Kind 0 makes ClickDispatcher cast this holder back to ReceivedCallRecordHolder; a null
        // message gives a duration of 0, which disables the tap.
        itemView.setOnClickListener(
            ClickDispatcher(
                second,
                this,
                item, 0
            )
        )
        // Comparing with true also treats a null message as having no tip.
        if (audioM?.hasBottomTip == true)  {
            getBinding().quinaryView.visibility = View.VISIBLE
            (getBinding().quinaryView as TextView).text="Not counted in data."
        }else{
            getBinding().quinaryView.visibility = View.GONE
        }
        // Kind 0 likewise selects this holder type in CopyLongClickListener.
        itemView.setOnLongClickListener(CopyLongClickListener(audioM,this,0))
        (getBinding().senaryView as TextView).text = audioM?.messageContent
        setTimeText(item.time_stamp, (getBinding().quaternaryView as TextView))
        BaseChatHolder.loadImage(item.sender_id, (getBinding().tertiaryView as RoundedImageView), (getBinding().secondaryView as ImageView?))
    }

    override fun bindPayload(position: Int, item: IMMessage) {
    }

    /**
     * Each call repeats every lookup and builds a new binding.
     */
    // Rows read their views through binding, which builds them anew on every read.
    @get:JvmName("bindingValue")
    val binding get() = getBinding()

    /**
     * itemView must itself be a ConstraintLayout, or the cast in the return throws
     * ClassCastException.
     */
    fun getBinding(): LayoutBindings {
        // Looks up each child view in turn; the first missing one is reported by its resource name.
        var id = R.id.avatar_img
        val avatarImg = ViewFinder.findChildViewById(R.id.avatar_img, itemView) as RoundedImageView?
        if (avatarImg != null) {
            id = R.id.call_img
            // call_img and content_layout are only checked for presence and are not passed to the
            // binding.
            if (ViewFinder.findChildViewById(R.id.call_img, itemView) as ImageView? != null) {
                id = R.id.content_layout
                if (ViewFinder.findChildViewById(R.id.content_layout, itemView) as ConstraintLayout? != null) {
                    id = R.id.content_tv
                    val contentTv = ViewFinder.findChildViewById(R.id.content_tv, itemView) as TextView?
                    if (contentTv != null) {
                        id = R.id.iv_vip_tag
                        val ivVipTag = ViewFinder.findChildViewById(R.id.iv_vip_tag, itemView) as ImageView?
                        if (ivVipTag != null) {
                            id = R.id.time_tv
                            val timeTv = ViewFinder.findChildViewById(R.id.time_tv, itemView) as TextView?
                            if (timeTv != null) {
                                id = R.id.tv_bottom_tip
                                val tvBottomTip = ViewFinder.findChildViewById(R.id.tv_bottom_tip, itemView) as TextView?
                                if (tvBottomTip != null) {
                                    return LayoutBindings(
                                        itemView as ConstraintLayout,
                                        avatarImg,
                                        contentTv,
                                        ivVipTag,
                                        timeTv,
                                        tvBottomTip,
                                        19
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first missing child, for example R.id.content_tv when avatar_img, call_img
        // and content_layout were found.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
