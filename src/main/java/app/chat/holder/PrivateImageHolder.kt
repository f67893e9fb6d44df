/*
 * Binds a lockable image chat row: time, avatar, a coin-priced lock or unlock label, send status,
 * an extra icon and the cover image. The BlurImageMessage's isLock flag decides which of two
 * layouts shows and which text view receives the label. The cover's tap passes this holder, the
 * message and the IMMessage to ClickHandler mode 0, which previews the image through mediaList.
 * Payload updates run the full bind again, so a changed lock state shows without a full refresh.
 */
package app.chat.holder

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.app.util.SpanTextBuilder
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeRelativeLayout
import com.liulishuo.okdownload.OkDownloadProvider
import com.luck.picture.lib.entity.LocalMedia
import app.ui.binding.ItemCardBinding
import views.ViewFinder
import kotlin.Lazy

class PrivateImageHolder(itemView: View) : BaseChatHolder<ItemCardBinding>(itemView) {

    /**
     * 用于保存图片 item
     */
    val mediaList: Lazy<ArrayList<LocalMedia>> = lazy(MediaListFactory.instance)

    /**
     * Each read repeats all eleven view lookups and builds a new ItemCardBinding, and bindMessage
     * reads it many times. A missing view throws NullPointerException naming its resource ID.
     */
    val binding: ItemCardBinding
        get() {
            val root = itemView
            fun missing(id: Int) =
                NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            val avatarImg = ViewFinder.find(R.id.avatar_img, root) as RoundedImageView?
                ?: throw missing(R.id.avatar_img)
            val contentImg = ViewFinder.find(R.id.content_img, root) as RoundedImageView?
                ?: throw missing(R.id.content_img)
            val privateLock = ViewFinder.find(R.id.iv_private_lock, root) as ImageView?
                ?: throw missing(R.id.iv_private_lock)
            val lockPriceLayout = ViewFinder.find(R.id.lock_price_layout, root) as ShapeRelativeLayout?
                ?: throw missing(R.id.lock_price_layout)
            val sendAuto = ViewFinder.find(R.id.send_auto, root) as ImageView?
                ?: throw missing(R.id.send_auto)
            val sendFailImg = ViewFinder.find(R.id.send_fail_img, root) as ImageView?
                ?: throw missing(R.id.send_fail_img)
            val sendingImg = ViewFinder.find(R.id.sending_img, root) as LottieAnimationView?
                ?: throw missing(R.id.sending_img)
            val timeTv = ViewFinder.find(R.id.time_tv, root) as TextView?
                ?: throw missing(R.id.time_tv)
            val lockPriceTv = ViewFinder.find(R.id.tv_lock_price, root) as TextView?
                ?: throw missing(R.id.tv_lock_price)
            val unlockPriceTv = ViewFinder.find(R.id.tv_unlock_price, root) as TextView?
                ?: throw missing(R.id.tv_unlock_price)
            val unlockPriceLayout = ViewFinder.find(R.id.unlock_price_layout, root) as ShapeRelativeLayout?
                ?: throw missing(R.id.unlock_price_layout)
            return ItemCardBinding(
                (root as ConstraintLayout),
                avatarImg,
                contentImg,
                privateLock,
                lockPriceLayout,
                sendAuto,
                sendFailImg,
                sendingImg,
                timeTv,
                lockPriceTv,
                unlockPriceTv,
                unlockPriceLayout,
                0,
            )
        }

    override fun bindMessage(position: Int, imMessage: IMMessage) {
        val message = imMessage.message as BlurImageMessage?
        setTimeText(imMessage.time_stamp, binding.titleText)
        loadImage(imMessage.sender_id, binding.avatar, null)

        // Throws if OkDownloadProvider.context is null. If the coin drawable cannot be loaded, the
        // method returns here, and the label, status, icon, cover and listener keep whatever the
        // row last showed.
        val drawable = ContextCompat.getDrawable(OkDownloadProvider.context!!, R.drawable.ic_coin_g)
            ?: return
        // A drawable's bounds start empty. Setting them to the intrinsic size gives the coin image
        // an area to draw in.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        Log.d("ImagePHolder", "bindData: " + message?.isLock)
        // Only an explicit true counts as locked. A false flag or a null message takes the
        // unlocked branch. Inside this branch, message is smart-cast to non-null.
        if (message?.isLock == true) {
            setVisible(binding.badgeLayout)
            setInvisible(binding.actionLayout)
            binding.badgeImage.setImageResource(R.drawable.ic_private_lock)
            val spans = SpanTextBuilder.with(binding.subtitleText)
            spans.append("(")
            // next span is the coin image, centred
            spans.applyLast()
            spans.type = 1
            spans.imageDrawable = drawable
            spans.imageAlign = 2
            // With unlockCost 20, the subtitle reads "(", then the coin image, then "20) Locked".
            spans.append(message.unlockCost.toString())
            spans.append(") ")
            spans.append("Locked")
            spans.create()
        } else {
            setInvisible(binding.badgeLayout)
            setVisible(binding.actionLayout)
            binding.badgeImage.setImageResource(R.drawable.ic_private_unlock)
            // The unlocked label goes to countText, not subtitleText, because each branch writes
            // to the text view in the layout it makes visible.
            val spans = SpanTextBuilder.with(binding.countText)
            spans.append("(")
            // next span is the coin image, centred
            spans.applyLast()
            spans.type = 1
            spans.imageDrawable = drawable
            spans.imageAlign = 2
            // With a null message, the safe call yields null and toString appends the text "null".
            spans.append(message?.unlockCost.toString())
            spans.append(") ")
            spans.append("UnLocked")
            spans.create()
        }

        // bindPayload binds the whole row again, so a payload update also shows an unlock.
        bindStatus(position, imMessage, binding.animationView, binding.thumbImage)

        // A null or empty extra_id removes the icon with GONE, so it takes no space.
        if (imMessage.extra_id.isNullOrEmpty()) {
            binding.iconImage.visibility = View.GONE
        } else {
            binding.iconImage.visibility = View.VISIBLE
        }

        val uri = if (isNonBlank(message?.imgUrl)) "file://" + message?.imgUrl else message?.imgUrl
        binding.cover.setImageURI(uri)

        // The listener is set even when message is null. Mode 0 then passes null URLs to
        // downloadFile.
        binding.cover.setOnClickListener(ClickHandler(this, message, imMessage, 0))
    }

    override fun bindPayload(position: Int, message: IMMessage) {
        bindMessage(position, message)
    }

    companion object {
        const val viewType = 0
    }
}
