/*
 * Binds a GiftMessage row that shows the count, gift image, name, price, timestamp and sender
 * avatar. It passes a Lottie progress view and an image view to bindStatus, which handles the send
 * state. bindPayload runs only bindStatus, so a status change refreshes those two indicators
 * without touching text or images. bindViews looks up eleven IDs in a fixed order, each inside the
 * previous one's null check, and builds a LiveRoomBinding from the root ConstraintLayout and the
 * views it found. The first ID it cannot find ends the lookup with a NullPointerException that
 * names that ID.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LiveRoomBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.im.GiftMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView

class GiftSendingHolder(view: View) : BaseChatHolder<LiveRoomBinding?>(view) {

    override fun bindMessage(position: Int, item: IMMessage) {
        // The nullable cast lets a null payload through, and the ?. calls then put "xnull" and
        // "null" into the text views. A count of 5 shows "x5".
        val message = item.message as GiftMessage?
        val binding = bindViews()
        (binding.customer as TextView).text = "x" + message?.count.toString()
        (binding.hostHeadImgg as RoundedImageView).setImageURI(message?.midPic)
        (binding.viewerCount as TextView).text = message?.name
        (binding.hostNickName as TextView).text = message?.price.toString()
        setTimeText(item.time_stamp, binding.followersCount as TextView)
        loadImage(item.sender_id, binding.commentRecyclerView as RoundedImageView, null)
        // Named arguments keep the LottieAnimationView in uploadProgressView and the ImageView in
        // resendBtn, so swapping the two casts would break the status display.
        bindStatus(
            position = position,
            message = item,
            uploadProgressView = binding.followersImg as LottieAnimationView,
            resendBtn = binding.imageViewX as ImageView
        )
    }

    /**
     * bindViews is called once for each argument, so each partial refresh runs the full eleven-ID
     * lookup twice on the same itemView.
     */
    override fun bindPayload(position: Int, item: IMMessage) {
        bindStatus(
            position = position,
            message = item,
            uploadProgressView = bindViews().followersImg as LottieAnimationView,
            resendBtn = bindViews().imageViewX as ImageView
        )
    }

    // Looks up the required child views; throws if one is missing.
    fun bindViews(): LiveRoomBinding {
        val view: View = itemView

        // id always holds the ID about to be looked up, so the exception at the bottom names the
        // first view that is missing.
        var id = R.id.avatar_img
        val container = itemView.findViewById<RoundedImageView>(R.id.avatar_img)
        if (container != null) {
            id = R.id.count_tv
            val primaryText = itemView.findViewById<TextView>(R.id.count_tv)
            if (primaryText != null) {
                id = R.id.cslTop
                // cslTop, tvGiftMark and tvSendStatus must also be present for a binding to be
                // returned. If any of them is absent, every bind of this row throws.
                val firstButton = itemView.findViewById<ShapeConstraintLayout>(R.id.cslTop)
                if (firstButton != null) {
                    id = R.id.gift_img
                    val avatarView = itemView.findViewById<RoundedImageView>(R.id.gift_img)
                    if (avatarView != null) {
                        id = R.id.send_fail_img
                        val tertiaryText = itemView.findViewById<ImageView>(R.id.send_fail_img)
                        if (tertiaryText != null) {
                            id = R.id.sending_img
                            val firstImage = itemView.findViewById<LottieAnimationView>(R.id.sending_img)
                            if (firstImage != null) {
                                id = R.id.time_tv
                                val secondaryText = itemView.findViewById<TextView>(R.id.time_tv)
                                if (secondaryText != null) {
                                    id = R.id.tvGiftMark
                                    val secondImage = itemView.findViewById<TextView>(R.id.tvGiftMark)
                                    if (secondImage != null) {
                                        id = R.id.tvGiftPrice
                                        val tvGiftPrice = itemView.findViewById<TextView>(R.id.tvGiftPrice)
                                        if (tvGiftPrice != null) {
                                            id = R.id.tvGiftTitle
                                            val secondButton =
                                                itemView.findViewById<TextView>(R.id.tvGiftTitle)
                                            if (secondButton != null) {
                                                id = R.id.tvSendStatus
                                                val primaryButton =
                                                    itemView.findViewById<ShapeTextView>(R.id.tvSendStatus)
                                                if (primaryButton != null) {
                                                    // The root itemView is cast to ConstraintLayout; a
                                                    // root of any other type throws ClassCastException
                                                    // here.
                                                    return LiveRoomBinding(
                                                        view as ConstraintLayout,
                                                        container,
                                                        primaryText,
                                                        avatarView,
                                                        tertiaryText,
                                                        firstImage,
                                                        secondaryText,
                                                        tvGiftPrice,
                                                        secondButton,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. getResourceName gives the
        // package-qualified name of the missing ID.
        val str = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $str")
    }
}
