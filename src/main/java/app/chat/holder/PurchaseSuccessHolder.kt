/*
 * Binds a purchase-success chat row and reports taps on its action view to whoever set
 * clickListener. bindMessage fills the title, price, icon and time, and sets thirdView's opacity
 * from the received flag. It then installs a HolderClickListener with type 0, which sends the tap
 * through that class's purchase-success branch into clickListener. bindPayload only refreshes the
 * opacity. A tap is forwarded only while the message is unreceived, which matches the full-opacity
 * state.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FriendInviteBinding
import views.ViewFinder as ViewLookup
import com.dalsavan.app.im.PurchaseSuccessMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class PurchaseSuccessHolder(view: View) : BaseChatHolder<FriendInviteBinding>(view) {
    /**
     * Receives the row position, the message and the binding's container view. While it is null,
     * taps do nothing.
     */
    var clickListener: ((Int, IMMessage, View) -> Unit)? = null
    override fun bindMessage(position: Int, wrapper: IMMessage) {
        // Nullable cast: a null message shows the action dimmed, and its tap is ignored.
        val bean = wrapper.message as PurchaseSuccessMessage?

        (binding.sixthView as TextView).text = bean?.contactTitle
        (binding.fifthView as TextView).text = bean?.contactPrice
        // iconUrl feeds both firstView and fourthView.
        BaseChatHolder.loadImage(bean?.iconUrl, (binding.firstView as RoundedImageView), (binding.secondView as ImageView?))
        BaseChatHolder.setTimeText(wrapper.time_stamp, (binding.seventhView as TextView))
        (binding.fourthView as RoundedImageView).setImageURI(bean?.iconUrl)
        // Full opacity only for an existing, unreceived message.
        if (bean != null && !bean.received) {
            (binding.thirdView as View).alpha = 1f
        } else {
            (binding.thirdView as View).alpha = 0.3f
        }

        (binding.thirdView as View).setOnClickListener(
            HolderClickListener(
                bean,
                this,
                position,
                wrapper,
                binding,
                type = DEFAULT_VALUE
            )
        )
    }

    /**
     * Only opacity is refreshed, so marking a message received dims the action without touching
     * its texts or click listener.
     */
    override fun bindPayload(position: Int, wrapper: IMMessage) {
        val message = wrapper.message as PurchaseSuccessMessage?
        if (message != null && !message.received) {
            (binding.thirdView as View).alpha = 1f
        } else {
            (binding.thirdView as View).alpha = 0.3f
        }
    }

    // Looks up every view of the item; names the first missing one.
    // Rows read their views through binding, which builds them anew on every read.
    @get:JvmName("bindingValue")
    val binding get() = getBinding()

    fun getBinding(): FriendInviteBinding {
        val itemView = this.itemView
        // id is moved forward before each lookup, so on failure it names the first missing view.
        var id = R.id.avatar_img
        val avatarImg = ViewLookup.findChildViewById<RoundedImageView>(R.id.avatar_img, itemView)
        if (avatarImg != null) {
            id = R.id.cl_layout
            val clLayout = ViewLookup.findChildViewById<LinearLayout>(R.id.cl_layout, itemView)
            if (clLayout != null) {
                id = R.id.imageView14
                // imageView14 and tv_receive must exist, but they are only checked; nine views are
                // required, and seven go into FriendInviteBinding with the root.
                if (ViewLookup.findChildViewById<ImageView>(R.id.imageView14, itemView) != null) {
                    id = R.id.ivGiftIcon
                    val giftIcon = ViewLookup.findChildViewById<RoundedImageView>(R.id.ivGiftIcon, itemView)
                    if (giftIcon != null) {
                        id = R.id.iv_vip_tag
                        val vipTag = ViewLookup.findChildViewById<ImageView>(R.id.iv_vip_tag, itemView)
                        if (vipTag != null) {
                            id = R.id.text_price
                            val textPrice = ViewLookup.findChildViewById<TextView>(R.id.text_price, itemView)
                            if (textPrice != null) {
                                id = R.id.text_title
                                val textTitle = ViewLookup.findChildViewById<TextView>(R.id.text_title, itemView)
                                if (textTitle != null) {
                                    id = R.id.time_tv
                                    val timeTv = ViewLookup.findChildViewById<TextView>(R.id.time_tv, itemView)
                                    if (timeTv != null) {
                                        id = R.id.tv_receive
                                        if (ViewLookup.findChildViewById<TextView>(R.id.tv_receive, itemView) != null) {
                                            // Casting the root to ConstraintLayout throws
                                            // ClassCastException if the layout has another root
                                            // type.
                                            return FriendInviteBinding(
                                                itemView as ConstraintLayout,
                                                avatarImg,
                                                clLayout,
                                                giftIcon,
                                                vipTag,
                                                textPrice,
                                                textTitle,
                                                timeTv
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
        // The exception message carries the entry name of the first missing id.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        /**
         * Passed as type to HolderClickListener, where 0 selects the purchase-success branch. Any
         * other value would take the subscription branch, whose casts don't fit this holder.
         */
        const val DEFAULT_VALUE = 0
    }
}
