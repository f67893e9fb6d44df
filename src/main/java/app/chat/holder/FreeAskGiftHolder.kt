/*
 * Binds a FreeGiftMessage chat item into a gift card showing name, price, timestamp, sender
 * avatar, gift icon and an optional label, then attaches a SenderClickListener to the send-status
 * view. A received gift is drawn at 0.3 opacity across the top layout, bottom background and
 * send-status view; any other case sets those three back to 1.0. bindPayload repeats only that
 * opacity step, so a partial refresh can change the dimming without rebinding text or images.
 * Every view is reached through GiftMessageItemBinding.bind(itemView) rather than through a stored
 * field.
 */
package app.chat.holder

import android.widget.TextView
import com.dalsavan.imageloader.RoundedImageView
import android.text.TextUtils
import android.view.View
import app.ui.binding.GiftMessageItemBinding
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.im.FreeGiftMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage

class FreeAskGiftHolder(view: View) : BaseChatHolder<GiftMessageItemBinding?>(view) {
    companion object {
        const val viewType = 0
    }

    override fun bindMessage(position: Int, item: IMMessage) {
        // A null payload passes this nullable cast, but a payload of another message type throws
        // ClassCastException.
        val giftMessage = item.message as FreeGiftMessage?
        if (giftMessage != null && giftMessage.isReceiveGift) {
            GiftMessageItemBinding.bind(itemView).topLayout.alpha=0.3f
            GiftMessageItemBinding.bind(itemView).bottomBackground.alpha=0.3f
            GiftMessageItemBinding.bind(itemView).sendStatus.alpha=0.3f
        } else {
            GiftMessageItemBinding.bind(itemView).topLayout.alpha=1.0f
            GiftMessageItemBinding.bind(itemView).bottomBackground.alpha=1.0f
            GiftMessageItemBinding.bind(itemView).sendStatus.alpha = 1.0f
        }
        (GiftMessageItemBinding.bind(itemView).giftTitle as TextView).text = giftMessage?.name.toString()
        (GiftMessageItemBinding.bind(itemView).giftPrice as TextView).text = giftMessage?.price.toString()
        setTimeText(item.time_stamp, (GiftMessageItemBinding.bind(itemView).messageTime as TextView))
        loadImage(item.sender_id, (GiftMessageItemBinding.bind(itemView).avatar as RoundedImageView), null)
        (GiftMessageItemBinding.bind(itemView).giftIcon as RoundedImageView).setImageURI(giftMessage?.midPic)

        // TextUtils.isEmpty counts null as empty, so a missing message or label hides the label
        // view. The text is still assigned after this check in both cases.
        if (TextUtils.isEmpty(giftMessage?.labelsDesc)) {
            setGone(GiftMessageItemBinding.bind(itemView).giftLabel)
        } else {
            setVisible(GiftMessageItemBinding.bind(itemView).giftLabel)
        }
        (GiftMessageItemBinding.bind(itemView).giftLabel as TextView).text = giftMessage?.labelsDesc
        GiftMessageItemBinding.bind(itemView).sendStatus.setOnClickListener(SenderClickListener(1, item))
    }

    /**
     * Used for partial refreshes. It applies the same 0.3f/1.0f rule as bindMessage, so both
     * copies of the rule must change together.
     */
    override fun bindPayload(position: Int, item: IMMessage) {
        val askGiftMessage = item.message as FreeGiftMessage?
        if (askGiftMessage != null && askGiftMessage.isReceiveGift) {
            GiftMessageItemBinding.bind(itemView).topLayout.alpha=0.3f
            GiftMessageItemBinding.bind(itemView).bottomBackground.alpha=0.3f
            GiftMessageItemBinding.bind(itemView).sendStatus.alpha=0.3f
        } else {
            GiftMessageItemBinding.bind(itemView).topLayout.alpha=1.0f
            GiftMessageItemBinding.bind(itemView).bottomBackground.alpha=1.0f
            GiftMessageItemBinding.bind(itemView).sendStatus.alpha = 1.0f
        }
    }
}
