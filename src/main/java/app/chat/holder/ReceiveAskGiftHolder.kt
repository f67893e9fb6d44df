/*
 * Binds an incoming ask-gift chat card and reports taps on it. bindMessage sets opacity and a
 * finger animation from the rewarded flag and fills the gift text. It also attaches
 * ItemClickListener instances that call back into reportClick. bindPayload only refreshes opacity.
 * reportClick first notifies clickCallback, then sends one of two analytics events chosen by
 * ChatUtils.isErrorCode.
 */
package app.chat.holder

import android.text.TextUtils
import android.view.View
import app.ui.binding.ChatGiftMessageBinding
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage
import com.evlato.event.Analytics

class ReceiveAskGiftHolder(view: View) : BaseChatHolder<ChatGiftMessageBinding>(view) {

    companion object {
        /**
         * This is the click type for the status text, and the top layout uses defaultType+1.
         * ItemClickListener handles both values the same way.
         */
        private const val defaultType: Int = 0
    }

    /**
     * This is an optional hook set by whoever owns the holder. reportClick invokes it with the
     * position and item before logging analytics.
     */
    var clickCallback: ((Int, IMMessage) -> Unit)? = null

    override fun bindMessage(position: Int, item: IMMessage) {
        val giftMsg = item.message as ReviceAskGiftMessage?
        val binding = ChatGiftMessageBinding.bind(itemView)
        // A null message skips this block, so alpha and the finger view keep whatever values the
        // view last had.
        if(giftMsg!=null){
            val rewarded = giftMsg.rewarded
            if (rewarded){
                binding.topLayout.alpha = 0.3f
                binding.bottomBackground.alpha = 0.3f
                binding.sendStatusText.alpha = 0.3f
                binding.fingerAnimation.setGone()
            }else{
                binding.topLayout.alpha = 1.0f
                binding.bottomBackground.alpha = 1.0f
                binding.sendStatusText.alpha = 1.0f
                binding.fingerAnimation.setVisible()
                binding.fingerAnimation.setVisible()
                binding.fingerAnimation.playAnimation()
                val listener = FingerAnimationListener(binding)
                // Clearing listeners before adding one keeps a rebound view from stacking several
                // FingerAnimationListener instances. The remaining listener hides the finger when
                // the animation ends.
                binding.fingerAnimation.removeAllAnimatorListeners()
                binding.fingerAnimation.addAnimatorListener(listener)
            }
        }


        binding.titleText.text = giftMsg?.giftName.toString()
        binding.priceText.text = giftMsg?.price.toString()
        // A count of 3 shows as "X3", and a null message shows "Xnull".
        binding.countText.text = "X" + giftMsg?.count.toString()
        setTimeText(item.time_stamp, binding.timeText)
        loadImage(item.sender_id, binding.avatarImage,binding.vipTagView)

        val giftIcon = giftMsg?.midPic
        binding.giftIcon.setImageURI(giftIcon)
        // The label shows only when labels is non-empty and isErrorCode returns true. Its text,
        // however, comes from labelsDesc.
        if (!TextUtils.isEmpty(giftMsg?.labels)) {
            val isInvite = ChatUtils.instance.isErrorCode(giftMsg)
            if (isInvite){
                binding.labelText.setVisible()
            }else{
                binding.labelText.setGone()
            }
        }else{
            binding.labelText.setGone()
        }
        binding.labelText.text = giftMsg?.labelsDesc

        binding.sendStatusText.setOnClickListener(ItemClickListener(this, position,item,defaultType))
        binding.topLayout.setOnClickListener(ItemClickListener(this, position,item,defaultType+1))

    }

    /**
     * This is a partial refresh: it updates opacity only and leaves the finger animation and texts
     * untouched.
     */
    override fun bindPayload(position: Int, item: IMMessage) {
        val giftMsg = item.message as ReviceAskGiftMessage?
           if(giftMsg!=null){
                val binding = ChatGiftMessageBinding.bind(itemView)
                val rewarded = giftMsg.rewarded
               if (rewarded){
                   binding.topLayout.alpha = 0.3f
                   binding.bottomBackground.alpha = 0.3f
                   binding.sendStatusText.alpha = 0.3f
               }else{
                   binding.topLayout.alpha = 1.0f
                   binding.bottomBackground.alpha = 1.0f
                   binding.sendStatusText.alpha = 1.0f
               }
           }

    }


    fun reportClick(position: Int, item:IMMessage){
        val giftMsg = item.message as ReviceAskGiftMessage?
        clickCallback?.invoke(position,item)


        // The same isErrorCode test that gates the label picks the event. True sends gift details
        // with item_num fixed at 1, and false sends intimacy data.
        val isInvite = ChatUtils.instance.isErrorCode(giftMsg)


        if (isInvite){
            val eventParams: MutableMap<String, Any> = mutableMapOf()
            eventParams["customer_id"] = item.sender_id
            eventParams["gift_id"] = giftMsg?.giftId.toString()
            eventParams["gift_name"] = giftMsg?.giftName.toString()
            eventParams["item_num"] = 1
            eventParams["gift_income"] = giftMsg?.price.toString()
            Analytics.instance.trackEventWithParams("click_im_receive_gift_card",eventParams)
        }else{
            val eventParams: MutableMap<String, Any> = mutableMapOf()
            eventParams["customer_id"] = item.sender_id
            eventParams["intimacy_income"] = giftMsg?.price.toString()
            eventParams["intimacy_value"] = ""
            // A null level from getLevelFromMessage is reported as 0.
            eventParams["intimacy_level"] = ChatUtils.instance.getLevelFromMessage(giftMsg) ?: 0
            Analytics.instance.trackEventWithParams("click_intimacy_reward_card",eventParams)
        }

    }


}
