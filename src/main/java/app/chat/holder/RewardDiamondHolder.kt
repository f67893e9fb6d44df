/*
 * Renders a chat card saying coins were spent to unlock a private photo or video. bindMessage
 * loads the sender avatar and timestamp and builds a description with an inline coin image through
 * SpanTextBuilder. It then picks a preview image by clientRewardType. Each view access goes
 * through bindViews, which repeats the lookups. bindPayload does nothing, so partial refreshes
 * leave the card as it is.
 */
package app.chat.holder

import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.render.FourViewBinding
import com.dalsavan.app.im.RewardDiamondMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.app.util.SpanTextBuilder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.liulishuo.okdownload.OkDownloadProvider

class RewardDiamondHolder(view: View) : BaseChatHolder<FourViewBinding>(view) {
    override fun bindMessage(position: Int, item: IMMessage) {
        val rewardDiamondMessage = item.message as RewardDiamondMessage?
        loadImage(item.sender_id, (bindViews().first as RoundedImageView),null)
        setTimeText(item.time_stamp, (bindViews().fourth as TextView))

        // Only clientRewardType 0 counts as a photo. Any other value, or a null message, is
        // labelled video.
        val type = if (rewardDiamondMessage?.clientRewardType == 0) "photo" else "video"
        val divDrawable: Drawable =
            ContextCompat.getDrawable(OkDownloadProvider.context!!, R.drawable.ic_coin_g) ?: return
        // This sets the drawable to its intrinsic size so the span lays it out at that size.
        divDrawable.setBounds(0, 0, divDrawable.intrinsicWidth, divDrawable.intrinsicHeight)

        val spanBuilder = SpanTextBuilder.with(bindViews().third as TextView)
        spanBuilder.append("Spent")
        spanBuilder.append("(")
        spanBuilder.applyLast()
        // next appended text is rendered as the coin image
        spanBuilder.type = 1
        spanBuilder.imageDrawable = divDrawable
        spanBuilder.imageAlign = DynamicDrawableSpan.ALIGN_CENTER
        // With messageIncome 50 this appends "50)", and a null message gives "null)".
        spanBuilder.append(rewardDiamondMessage?.messageIncome.toString() + ")")
        spanBuilder.append("coins to unlock your private $type")
        spanBuilder.create()

        when {
            rewardDiamondMessage?.clientRewardType == 0 -> {
                (bindViews().second as RoundedImageView).setImageURI(rewardDiamondMessage?.resourceUrl)
            }
            else -> {
                (bindViews().second as RoundedImageView).setImageURI(
                    if (isNonBlank(rewardDiamondMessage?.videoPath)) "file://" + rewardDiamondMessage?.videoPath else rewardDiamondMessage?.resourceUrl
                )
            }
        }


    }

    override fun bindPayload(position: Int, item: IMMessage) {

    }

    /**
     * Each call repeats the findViewById lookups and throws NullPointerException naming the
     * resource if a required view is absent. cslTop, iv_vip_tag and tvSendStatus are checked but
     * not returned. The root must be a ConstraintLayout or the cast throws.
     */
    private fun bindViews(): FourViewBinding {
        val rootView = itemView
        rootView.findViewById<ConstraintLayout>(R.id.cslTop) ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cslTop))
        val avatar = rootView.findViewById<RoundedImageView>(R.id.iv_avatar) ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_avatar))
        val icon = rootView.findViewById<RoundedImageView>(R.id.iv_icon) ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_icon))
        rootView.findViewById<ImageView>(R.id.iv_vip_tag) ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_vip_tag))
        val desc = rootView.findViewById<TextView?>(R.id.tv_desc) ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_desc))
        val messageTime = rootView.findViewById<TextView?>(R.id.tv_message_time) ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_message_time))
        rootView.findViewById<TextView?>(R.id.tvSendStatus) ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSendStatus))
        return FourViewBinding(
            itemView as ConstraintLayout,
            avatar,
            icon,
            desc,
            messageTime,
            20
        )
    }
}
