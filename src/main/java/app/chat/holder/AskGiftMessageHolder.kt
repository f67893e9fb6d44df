/*
 * Fills a gift-request chat row from an AskGiftMessage. It dims the card when the gift is marked
 * received, shows the name, price, time, sender avatar, icon and an optional label, and hooks the
 * send-status view to a SenderClickListener of type 0. Every view is reached through a fresh
 * GiftMessageItemBinding.bind(itemView). A payload update redoes only the dimming step.
 */
package app.chat.holder

import android.widget.TextView
import com.dalsavan.imageloader.RoundedImageView
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.ui.binding.GiftMessageItemBinding
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage

class AskGiftMessageHolder(view: View) : BaseChatHolder<GiftMessageItemBinding>(view) {

    override fun bindMessage(position: Int, item: IMMessage) {
        val giftMessage: AskGiftMessage? = item.message as AskGiftMessage?

        if (giftMessage?.isReceiveGift == true) {
            // Received gifts drop to 30% opacity. The else branch puts 1f back because a recycled
            // row may still carry the dim from an earlier message.
            GiftMessageItemBinding.bind(itemView).topLayout.setAlpha(0.3f)
            GiftMessageItemBinding.bind(itemView).bottomBackground.setAlpha(0.3f)
            GiftMessageItemBinding.bind(itemView).sendStatus.setAlpha(0.3f)
        } else {
            GiftMessageItemBinding.bind(itemView).topLayout.setAlpha(1f)
            GiftMessageItemBinding.bind(itemView).bottomBackground.setAlpha(1f)
            GiftMessageItemBinding.bind(itemView).sendStatus.setAlpha(1f)
        }

        (GiftMessageItemBinding.bind(itemView).giftTitle as TextView).text = giftMessage?.name.toString()
        (GiftMessageItemBinding.bind(itemView).giftPrice as TextView).text = giftMessage?.price.toString()

        BaseChatHolder.setTimeText(item.time_stamp, (GiftMessageItemBinding.bind(itemView).messageTime as TextView))
        //发送者头像
        Log.d("Holder","AskGiftHolder->bindData: sender_id:${item.sender_id}")
        BaseChatHolder.loadImage(item.sender_id, (GiftMessageItemBinding.bind(itemView).avatar as RoundedImageView), null)

        (GiftMessageItemBinding.bind(itemView).giftIcon as RoundedImageView).setImageURI(giftMessage?.midPic)
        // TextUtils.isEmpty treats null and "" alike, so both a null message and a null label hide
        // the label view.
        if (TextUtils.isEmpty(giftMessage?.labelsDesc)) {
            GiftMessageItemBinding.bind(itemView).giftLabel.setGone()
        } else {
            GiftMessageItemBinding.bind(itemView).giftLabel.setVisible()
        }
        (GiftMessageItemBinding.bind(itemView).giftLabel as TextView).text = giftMessage?.labelsDesc
        // The listener gets type 0 and the row's IMMessage, which lets it compare the sender id
        // with the current user's uid.
        GiftMessageItemBinding.bind(itemView).sendStatus
            .setOnClickListener(SenderClickListener(0,item))

    }

    /**
     * Reapplies only the received-state opacity. Texts, images and the click listener stay as the
     * last full bind left them.
     */
    override fun bindPayload(position: Int, item: IMMessage) {
        val giftMessage: AskGiftMessage? = item.message as AskGiftMessage?
        if (giftMessage?.isReceiveGift == true) {
            GiftMessageItemBinding.bind(itemView).topLayout.setAlpha(0.3f)
            GiftMessageItemBinding.bind(itemView).bottomBackground.setAlpha(0.3f)
            GiftMessageItemBinding.bind(itemView).sendStatus.setAlpha(0.3f)
        } else {
            GiftMessageItemBinding.bind(itemView).topLayout.setAlpha(1f)
            GiftMessageItemBinding.bind(itemView).bottomBackground.setAlpha(1f)
            GiftMessageItemBinding.bind(itemView).sendStatus.setAlpha(1f)
        }
    }
}
