/*
 * Binds a notification chat message into a list row. bindMessage looks up six child views of the
 * row, then fills the title, content, avatar, time and an optional picture from the message, and
 * attaches a click dispatcher to the content block. The views are searched again on every bind. If
 * a lookup fails, the method throws a NullPointerException naming the first missing resource.
 * Payload-only updates change nothing.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listener.ClickDispatchListener
import com.dalsavan.app.im.NotifyMsg
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout
import views.ViewFinder

class NotifyMsgHolder(view: View) : BaseChatHolder<Any>(view) {

    override fun bindMessage(position: Int, item: IMMessage) {
        // A null message passes this cast and leaves both texts empty; a message of another type
        // fails here with ClassCastException.
        val notifyMsg = item.message as NotifyMsg?
        val itemView = itemView
        // missingId is advanced before each lookup, so when a lookup yields null and return@run
        // leaves the block, it holds the ID that failed. For example, if content_tv is absent, the
        // error names content_tv rather than avatar_img.
        var missingId = R.id.avatar_img
        run {
            val avatarImg = ViewFinder.findChildViewById(R.id.avatar_img, itemView) as RoundedImageView?
                ?: return@run
            missingId = R.id.content_layout
            val contentLayout = ViewFinder.findChildViewById(R.id.content_layout, itemView) as ShapeLinearLayout?
                ?: return@run
            missingId = R.id.content_tv
            val contentTv = ViewFinder.findChildViewById(R.id.content_tv, itemView) as TextView?
                ?: return@run
            missingId = R.id.iv_notify_img
            val ivNotifyImg = ViewFinder.findChildViewById(R.id.iv_notify_img, itemView) as RoundedImageView?
                ?: return@run
            missingId = R.id.time_tv
            val timeTv = ViewFinder.findChildViewById(R.id.time_tv, itemView) as TextView?
                ?: return@run
            missingId = R.id.title_tv
            val titleTv = ViewFinder.findChildViewById(R.id.title_tv, itemView) as TextView?
                ?: return@run
            // Throws ClassCastException if the row root is not a ConstraintLayout, even though the
            // cast result is not used.
            itemView as ConstraintLayout

            // Views are hidden only for null or empty text; the text is still assigned below in
            // both cases.
            if (notifyMsg?.content.isNullOrEmpty()) {
                contentTv.setGone()
            } else {
                contentTv.setVisible()
            }
            if (notifyMsg?.title.isNullOrEmpty()) {
                titleTv.setGone()
            } else {
                titleTv.setVisible()
            }

            contentTv.text = notifyMsg?.content
            titleTv.text = notifyMsg?.title
            loadImage(item.sender_id, avatarImg, null)
            setTimeText(item.time_stamp, timeTv)

            if (!notifyMsg?.img.isNullOrEmpty()) {
                ivNotifyImg.setVisible()
                ivNotifyImg.setImageURI(notifyMsg?.img)
            } else {
                ivNotifyImg.setGone()
            }

            contentLayout.setOnClickListener(ClickDispatchListener(notifyMsg, 4))
            // Returns from bindMessage itself, so a complete lookup never reaches the throw after
            // the block.
            return
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindPayload(position: Int, item: IMMessage) {
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
