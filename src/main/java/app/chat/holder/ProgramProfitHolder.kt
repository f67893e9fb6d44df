/*
 * Shows a program message in a chat row through FourViewBinding's numbered fields: sender avatar,
 * send time, program name and price. Both bind paths run the same complete update. Every binding
 * access repeats the lookup chain in getBinding, which throws when a required view is absent.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.render.FourViewBinding
import views.ViewFinder as ViewLookup
import com.dalsavan.app.im.ProgramMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.vanniktech.emoji.EmojiTextView

/**
 * Like ProgramHolder but bound through FourViewBinding, with the avatar loaded without a second view.
 */
class ProgramProfitHolder(view: View) : BaseChatHolder<FourViewBinding>(view) {
    override fun bindMessage(position: Int, wrapper: IMMessage) {
        // Non-null cast: a null message, or a message of another type, throws here.
        val message = wrapper.message as ProgramMessage

        BaseChatHolder.setTimeText(wrapper.time_stamp, (binding.third as TextView))
        // Passing null as the second view leaves any tag view next to the avatar untouched.
        BaseChatHolder.loadImage(wrapper.sender_id, (binding.first as RoundedImageView), null)

        (binding.second as TextView).text = message.programName
        (binding.fourth as TextView).text = message.programPrice.toString()
    }

    /**
     * Mirrors bindMessage exactly, so the two paths must be kept in step when either changes.
     */
    override fun bindPayload(position: Int, wrapper: IMMessage) {
        val message = wrapper.message as ProgramMessage

        BaseChatHolder.setTimeText(wrapper.time_stamp, (binding.third as TextView))
        BaseChatHolder.loadImage(wrapper.sender_id, (binding.first as RoundedImageView), null)

        (binding.second as TextView).text = message.programName
        (binding.fourth as TextView).text = message.programPrice.toString()
    }

    // Looks up every view of the item; names the first missing one.
    // Rows read their views through binding, which builds them anew on every read.
    @get:JvmName("bindingValue")
    val binding get() = getBinding()

    fun getBinding(): FourViewBinding {
        val itemView = this.itemView
        // id tracks the view about to be looked up, so after a failed lookup it names the first
        // missing one.
        var id = R.id.avatar_img
        val avatarImg = ViewLookup.findChildViewById<RoundedImageView>(R.id.avatar_img, itemView)
        if (avatarImg != null) {
            id = R.id.content_layout
            // Nine views are required. content_layout, ivCoin, ivProgramIcon, profit_layout and
            // profit_tv are checked for presence only, and unlike ProgramHolder there is no
            // iv_vip_tag.
            if (ViewLookup.findChildViewById<ConstraintLayout>(R.id.content_layout, itemView) != null) {
                id = R.id.content_tv
                val contentTv = ViewLookup.findChildViewById<EmojiTextView>(R.id.content_tv, itemView)
                if (contentTv != null) {
                    id = R.id.ivCoin
                    if (ViewLookup.findChildViewById<ImageView>(R.id.ivCoin, itemView) != null) {
                        id = R.id.ivProgramIcon
                        if (ViewLookup.findChildViewById<ImageView>(R.id.ivProgramIcon, itemView) != null) {
                            id = R.id.profit_layout
                            if (ViewLookup.findChildViewById<LinearLayout>(R.id.profit_layout, itemView) != null) {
                                id = R.id.profit_tv
                                if (ViewLookup.findChildViewById<TextView>(R.id.profit_tv, itemView) != null) {
                                    id = R.id.time_tv
                                    val timeTv = ViewLookup.findChildViewById<TextView>(R.id.time_tv, itemView)
                                    if (timeTv != null) {
                                        id = R.id.tvCoinCount
                                        val coinCountTv =
                                            ViewLookup.findChildViewById<TextView>(R.id.tvCoinCount, itemView)
                                        if (coinCountTv != null) {
                                            // Casting the root to ConstraintLayout throws
                                            // ClassCastException when the layout's root is another
                                            // type.
                                            return FourViewBinding(
                                                itemView as ConstraintLayout,
                                                avatarImg,
                                                contentTv,
                                                timeTv,
                                                coinCountTv,
                                                21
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
        // The resource entry name of the first missing id is placed in the exception message.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
