/*
 * Binds an image chat row: avatar, time and the picture, which is drawn blurred while the
 * message's blur flag is set. A tap hands the message and this holder to ClickHandler mode 1,
 * which unblurs and previews the image. A null message gets a null listener, which clears any
 * handler left from the row's previous use.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.luck.picture.lib.entity.LocalMedia
import app.render.FourViewBinding
import views.ViewFinder
import kotlin.Lazy

class ImageHolder(itemView: View) : BaseChatHolder<FourViewBinding>(itemView) {

    /**
     * 用于保存图片 item
     */
    val mediaList: Lazy<ArrayList<LocalMedia>> = lazy(ImageListFactory.instance)

    /**
     * Each read repeats the four view lookups and builds a new FourViewBinding; nothing is cached.
     * A missing view throws NullPointerException naming its resource ID.
     */
    val binding: FourViewBinding
        get() {
            val root = itemView
            fun missing(id: Int) =
                NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            val avatarImg = ViewFinder.find(R.id.avatar_img, root) as RoundedImageView?
                ?: throw missing(R.id.avatar_img)
            val contentImg = ViewFinder.find(R.id.content_img, root) as RoundedImageView?
                ?: throw missing(R.id.content_img)
            val vipTag = ViewFinder.find(R.id.iv_vip_tag, root) as ImageView?
                ?: throw missing(R.id.iv_vip_tag)
            val timeTv = ViewFinder.find(R.id.time_tv, root) as TextView?
                ?: throw missing(R.id.time_tv)
            return FourViewBinding(
                (root as ConstraintLayout),
                avatarImg,
                contentImg,
                vipTag,
                timeTv,
                19
            )
        }

    override fun bindMessage(position: Int, imMessage: IMMessage) {
        val message = imMessage.message as ImageMessage?
        (binding.second as RoundedImageView).setImageURI(message?.mediaUrl)
        setTimeText(imMessage.time_stamp, binding.fourth as TextView)
        loadImage(
            imMessage.sender_id,
            binding.first as RoundedImageView, binding.third as ImageView
        )
        var url: String? = null

        if (isNonBlank(message?.filePath)) {
            url = "file://" + message?.filePath
        } else if (message != null) {
            url = message?.mediaUrl
        }
        // Only an explicit true blurs. A false or null flag, or a null message, loads url as is
        // and replaces the mediaUrl image set at the start.
        if (message?.blur == true) {
            (binding.second as RoundedImageView).loadBlurredUrl(10, 30, url)
        } else {
            (binding.second as RoundedImageView).setImageURI(url)
        }

        (binding.second as RoundedImageView).setOnClickListener(message?.let { ClickHandler(it,
            imMessage,
            this) })
    }

    /**
     * Payload-only updates leave this row unchanged.
     */
    override fun bindPayload(position: Int, message: IMMessage) {}

    companion object {
        const val viewType = 0
    }
}
