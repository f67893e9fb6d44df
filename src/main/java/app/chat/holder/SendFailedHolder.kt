/*
 * Shows a send-failure notice by putting the message's messageContent into content_tv. A null
 * message sets null text, which shows as empty. bindPayload does nothing.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dalsavan.app.im.SendFailedMessages
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R

class SendFailedHolder(view: View) : BaseChatHolder<Any>(view) {
    override fun bindMessage(position: Int, item: IMMessage) {
        val evaluateMessage = item.message as SendFailedMessages?
        val rootView = itemView
        val contentTv = rootView.findViewById<TextView>(R.id.content_tv)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources()
                .getResourceName(R.id.content_tv)
            )
        // The cast result is discarded. The cast only throws ClassCastException when the root view
        // isn't a FrameLayout.
        itemView as FrameLayout
        contentTv.text = evaluateMessage?.messageContent
    }

    override fun bindPayload(position: Int, item: IMMessage) {

    }


}
