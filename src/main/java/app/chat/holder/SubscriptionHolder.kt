/*
 * Binds a chat card offering a subscription and wires its click handling. bindMessage fills title,
 * price, avatar and time from the DynamicSubscribeMessage and sets the container's opacity from
 * isReceive. It then attaches a HolderClickListener that receives this holder, the message, the
 * binding and a type. bindPayload only recomputes the opacity. Both methods rebuild the binding
 * through bindViews, which repeats the view lookups each time.
 */
package app.chat.holder

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.imaging.DynamicSubscribeBinding
import com.dalsavan.app.im.DynamicSubscribeMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class SubscriptionHolder(view: View) : BaseChatHolder<DynamicSubscribeBinding>(view) {
    companion object {
        /**
         * This is the base click type; the container listener is given defaultType+1, which is 1.
         */
        private const val defaultType: Int = 0
    }
    /**
     * This is an optional callback taking position, item and a View; it stays null until something
     * assigns it.
     */
    var clickCallback: ((Int, IMMessage, View) -> Unit)? = null

    override fun bindMessage(position: Int, item: IMMessage) {
        val subscribeMsg = item.message as DynamicSubscribeMessage?
        val binding = bindViews()

        binding.run {
            titleText.text = subscribeMsg?.subscribeTitle
            priceText.text = subscribeMsg?.subscribePrice
            loadImage(item.sender_id, avatarImage,vipTagView)
        }

        setTimeText(item.time_stamp, binding.timeText)
        // Logs isReceive at error level on every bind, and a null message logs "null".
        Log.e("SubscriptionHolder",subscribeMsg?.isReceive.toString())

        binding.container.run {
            // Unlike GiftReturnChatHolder, a null message dims the card here. isReceive false
            // gives 1.0, while isReceive true or no message gives 0.3.
            if (subscribeMsg!=null && !subscribeMsg.isReceive){
                alpha = 1.0f
            }else{
                alpha = 0.3f
            }
            // Inside run, this refers to the container, so the holder is passed as
            // this@SubscriptionHolder.
            setOnClickListener(HolderClickListener(subscribeMsg,this@SubscriptionHolder, position,item, binding,defaultType+1))
        }


    }

    /**
     * This is a partial refresh using the same opacity rule as bindMessage, with no rebinding of
     * text or the click listener.
     */
    override fun bindPayload(position: Int, item: IMMessage) {
        val subscribeMsg = item.message as DynamicSubscribeMessage?
        val binding = bindViews()
        binding.container.run {
            if (subscribeMsg!=null && !subscribeMsg.isReceive){
                alpha = 1.0f
            }else{
                alpha = 0.3f
            }
        }
    }
    /**
     * Each required view is fetched by ID, and a missing one throws NullPointerException naming
     * the resource. imageView14, ivGiftIcon and tv_receive are checked but not passed on. The root
     * must be a ConstraintLayout or the cast throws.
     */
    private fun bindViews() : DynamicSubscribeBinding {
        val rootView = itemView
        val avatarImage =
            rootView.findViewById<RoundedImageView>(R.id.avatar_img)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.avatar_img)
                )
        val container =
            rootView.findViewById<LinearLayout>(R.id.cl_layout)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.cl_layout)
                )
        val imageView14 =
            rootView.findViewById<ImageView>(R.id.imageView14)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.imageView14)
                )
        val ivGiftIcon =
            rootView.findViewById<RoundedImageView>(R.id.ivGiftIcon)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.ivGiftIcon)
                )
        val vipTagView =
            rootView.findViewById<ImageView>(R.id.iv_vip_tag)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.iv_vip_tag)
                )
        val priceText =
            rootView.findViewById<TextView?>(R.id.text_price)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.text_price)
                )
        val titleText =
            rootView.findViewById<TextView?>(R.id.text_title)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.text_title)
                )
        val timeText =
            rootView.findViewById<TextView?>(R.id.time_tv)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.time_tv)
                )
        val receiveState =
            rootView.findViewById<TextView?>(R.id.tv_receive)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                    .getResourceName(R.id.tv_receive)
                )
        return DynamicSubscribeBinding(
            itemView as ConstraintLayout,
            avatarImage,
            container,
            vipTagView,

            priceText,
            titleText,
            timeText,
            4
        )
    }
}
