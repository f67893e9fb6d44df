/*
 * Binds a GiveLikeMessage row: content text, an image loaded from the message URL, the sender
 * avatar and the timestamp. A ConstraintLayout in the binding gets an ActionClickListener that
 * carries this holder, the position, the item and the constant 7. objType only decides whether one
 * ImageView from the binding is visible; the URL is loaded in every case. bindViews finds seven
 * child views by ID and wraps the root ConstraintLayout and the views it found in a
 * SixViewBinding. bindPayload is empty, so partial refreshes change nothing.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.adapter.ActionClickListener
import app.ui.binding.SixViewBinding
import com.dalsavan.app.im.GiveLikeMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.AppImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class GiveLikeHolder(view: View) : BaseChatHolder<SixViewBinding?>(view) {
    /**
     * Optional callback that takes a position and a message. It stays null until the owner assigns
     * it.
     */
    var clickHandler: ((Int, IMMessage) -> Unit)? = null

    companion object {
        const val viewType = 0
    }

    override fun bindMessage(position: Int, item: IMMessage) {
        // This cast is non-nullable, so a null payload or a payload of another type throws here
        // instead of rendering empty fields.
        val giveLikeMessage = item.message as GiveLikeMessage
        val bindViews = bindViews()
        (bindViews.b as TextView).setText(giveLikeMessage.content)
        val objType = giveLikeMessage.objType
        val roundedImageView: AppImageView = bindViews.g as RoundedImageView
        val imageView = bindViews.f as ImageView
        // objType 1 hides the ImageView, and any other value such as 0 or 2 shows it. Both
        // branches load the same URL into the rounded image.
        if (objType == 1) {
            setGone(imageView)
            roundedImageView.setImageURI(giveLikeMessage.url)
        } else {
            setVisible(imageView)
            roundedImageView.setImageURI(giveLikeMessage.url)
        }
        loadImage(item.sender_id, bindViews.d as RoundedImageView, null)
        // The click listener on the next line calls bindViews again instead of reusing bindViews,
        // so every bind runs the seven-ID lookup twice.
        setTimeText(item.time_stamp, bindViews.h as TextView)
        (this.bindViews().e as ConstraintLayout).setOnClickListener(ActionClickListener(this, position, item, 7))
    }

    override fun bindPayload(position: Int, item: IMMessage) {
    }

    // Looks up the required child views; throws if one is missing.
    fun bindViews(): SixViewBinding {
        val view: View = itemView
        // id tracks the ID being looked up, so the exception names the first view that is missing.
        var id = R.id.avatar_img
        val container = itemView.findViewById<RoundedImageView>(R.id.avatar_img)
        if (container != null) {
            id = R.id.cl_layout
            val topLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_layout)
            if (topLayout != null) {
                id = R.id.imgVideo
                val imageView = itemView.findViewById<ImageView>(R.id.imgVideo)
                if (imageView != null) {
                    id = R.id.ivGiftIcon
                    val roundedImageView = itemView.findViewById<RoundedImageView>(R.id.ivGiftIcon)
                    if (roundedImageView != null) {
                        id = R.id.text_price
                        val priceImage = itemView.findViewById<ImageView>(R.id.text_price)
                        if (priceImage != null) {
                            id = R.id.text_title
                            val tvGiftPrice = itemView.findViewById<TextView>(R.id.text_title)
                            if (tvGiftPrice != null) {
                                id = R.id.time_tv
                                val textView = itemView.findViewById<TextView>(R.id.time_tv)
                                if (textView != null) {
                                    // The root itemView must be a ConstraintLayout; a root of any
                                    // other type throws ClassCastException here.
                                    return SixViewBinding(
                                        view as ConstraintLayout,
                                        container,
                                        topLayout,
                                        imageView,
                                        roundedImageView,
                                        textView,
                                        tvGiftPrice
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null. getResourceName gives the
        // package-qualified name of the missing ID.
        val str = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $str")
    }
}
