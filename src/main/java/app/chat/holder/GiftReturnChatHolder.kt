/*
 * Binds a returned-gift chat card into the shared gift message layout. bindMessage fills every
 * field and sets the card's opacity from the receiveGift flag. bindPayload handles partial
 * refreshes and only recomputes that opacity, so the two alpha blocks must stay identical.
 */
package app.chat.holder

import android.text.TextUtils
import android.view.View
import app.ui.binding.ChatGiftMessageBinding
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.im.ReturnGiftMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage

class GiftReturnChatHolder(view: View) : BaseChatHolder<ChatGiftMessageBinding>(view) {
    override fun bindMessage(position: Int, item: IMMessage) {
        val giftMsg = item.message as ReturnGiftMessage?
        val binding = ChatGiftMessageBinding.bind(itemView)
        // A received gift dims the top layout, background and status text to 0.3. A null message
        // or receiveGift false sets full opacity, so a recycled view never keeps an earlier dim.
        if (giftMsg != null && giftMsg.receiveGift) {
            binding.topLayout.alpha = 0.3f
            binding.bottomBackground.alpha = 0.3f
            binding.sendStatusText.alpha = 0.3f
        } else {
            binding.topLayout.alpha = 1.0f
            binding.bottomBackground.alpha = 1.0f
            binding.sendStatusText.alpha = 1.0f
        }
        // Calling toString on a null message yields the text "null" rather than an empty field.
        binding.titleText.text = giftMsg?.giftName.toString()
        binding.priceText.text = giftMsg?.price.toString()
        setTimeText(item.time_stamp, binding.timeText)
        loadImage(item.sender_id, binding.avatarImage, null)

        val giftIcon = giftMsg?.midPic
        binding.giftIcon.setImageURI(giftIcon)
        // TextUtils.isEmpty treats null as empty, so the label is hidden when the message or its
        // labelsDesc is missing.
        if (TextUtils.isEmpty(giftMsg?.labelsDesc)){
            binding.labelText.setGone()
        }else{
            binding.labelText.setVisible()
        }
        binding.labelText.text = giftMsg?.labelsDesc
        binding.sendStatusText.setText("Get Gift")
    }

    override fun bindPayload(position: Int, item: IMMessage) {
        val giftMsg = item.message as ReturnGiftMessage?
        val binding = ChatGiftMessageBinding.bind(itemView)
        if (giftMsg != null && giftMsg.receiveGift) {
            binding.topLayout.alpha = 0.3f
            binding.bottomBackground.alpha = 0.3f
            binding.sendStatusText.alpha = 0.3f
        } else {
            binding.topLayout.alpha = 1.0f
            binding.bottomBackground.alpha = 1.0f
            binding.sendStatusText.alpha = 1.0f
        }
    }
}
