/*
 * Binds an IdleMessages chat row by writing its content into a TextView and its image URL into a
 * RoundedImageView. bindViews finds both views by ID and wraps them with the root FrameLayout in a
 * WebBinding. bindPayload is empty, so only full binds update the row.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.support.WebBinding
import com.dalsavan.app.im.IdleMessages
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class IdleMessageHolder(view: View) : BaseChatHolder<WebBinding>(view) {

    override fun bindMessage(position: Int, item: IMMessage) {
        // A null payload passes this nullable cast, and the ?. calls then hand null text and a
        // null URL to the views.
        val message = item.message as IdleMessages?

        val binding = bindViews()
        (binding.second as TextView).text = message?.content
        (binding.third as RoundedImageView).setImageURI(message?.imageUrl)
    }

    override fun bindPayload(position: Int, item: IMMessage) {

    }

    // Looks up the required child views; throws if one is missing.
    fun bindViews(): WebBinding {
        val view: View = itemView
        // Unlike the other holders here, the root must be a FrameLayout, and the lookup starts at
        // content_tv.
        var id = R.id.content_tv


        val secondView = itemView.findViewById<TextView?>(R.id.content_tv)
        if (secondView != null) {
            id = R.id.icon_img
            val thirdView = itemView.findViewById<RoundedImageView?>(R.id.icon_img)
            if (thirdView != null) {
                return WebBinding(view as FrameLayout, secondView, thirdView,24)
            }
        }
        // This point is reached only when one of the two lookups returned null. id then names that
        // missing view.
        val str = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $str")
    }

}
