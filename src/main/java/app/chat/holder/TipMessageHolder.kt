/*
 * Shows a tip message's text in a LinearLayout row. The content TextView is looked up by ID on
 * each full bind, and a payload update changes nothing.
 */
package app.chat.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import views.ViewFinder as ViewLookup
import com.dalsavan.app.im.TipMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R

class TipMessageHolder(v: View) : BaseChatHolder<Any>(v) {
    override fun bindMessage(position: Int, item: IMMessage) {
        val imMessage: TipMessage? = item.message as TipMessage?
        val contentTv = ViewLookup.findChildViewById(R.id.content_tv, itemView) as TextView?
        if (contentTv == null) {
            val resourceName = itemView.resources.getResourceName(R.id.content_tv)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        //根布局必须是 LinearLayout
        val root = itemView as LinearLayout
        contentTv.text = imMessage?.messageContent
    }

    override fun bindPayload(position: Int, item: IMMessage) {
    }
}
