/*
 * Binds a GiftMessage chat row with the gift count, gift image, timestamp and sender avatar. A
 * second image view is passed to loadImage along with the avatar. bindViews resolves the five
 * child views by ID on every bind and packs them with the root ConstraintLayout into a
 * LayoutBindings. bindPayload does nothing, so partial refreshes leave the row as it was.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LayoutBindings
import com.dalsavan.app.im.GiftMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class GiftCountHolder(view: View) : BaseChatHolder<LayoutBindings>(view) {
    override fun bindMessage(position: Int, item: IMMessage) {
        // The count text is "x" plus the count, so a count of 3 shows "x3". A null payload passes
        // the cast and shows "xnull".
        val giftMessage = item.message as GiftMessage?
        val binding = bindViews()
        (binding.senaryView as TextView).text = "x" + giftMessage?.count.toString()
        (binding.quaternaryView as RoundedImageView).setImageURI(giftMessage?.midPic)
        setTimeText(item.time_stamp, (binding.quinaryView as TextView))
        loadImage(item.sender_id, (binding.tertiaryView as RoundedImageView),(binding.secondaryView as ImageView?))
    }

    override fun bindPayload(position: Int, item: IMMessage) {

    }

    // Looks up the required child views; throws if one is missing.
    fun bindViews(): LayoutBindings {
        val view: View = itemView
        // id is set to each ID just before that ID's lookup. When a lookup returns null, the
        // nested checks fall through with id still naming the missing view.
        var id = R.id.avatar_img
        val container = itemView.findViewById<RoundedImageView>(R.id.avatar_img)
        if (container != null) {
            id = R.id.count_tv
            val senaryView = itemView.findViewById<TextView>(R.id.count_tv)
            if (senaryView != null) {
                id = R.id.gift_img
                val tertiaryView = itemView.findViewById<RoundedImageView>(R.id.gift_img)
                if (tertiaryView != null) {
                    id = R.id.iv_vip_tag
                    val secondaryView = itemView.findViewById<ImageView>(R.id.iv_vip_tag)
                    if (secondaryView != null) {
                        id = R.id.time_tv
                        val quinaryView = itemView.findViewById<TextView>(R.id.time_tv)
                        if (quinaryView != null) {
                            // The root itemView must be a ConstraintLayout; a root of any other
                            // type throws ClassCastException here.
                            return LayoutBindings(
                                view as ConstraintLayout,
                                container,
                                senaryView,
                                tertiaryView,
                                secondaryView,
                                quinaryView
                            )
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. getResourceName turns the
        // recorded ID into a package-qualified name for the exception message.
        val str = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $str")
    }
}
