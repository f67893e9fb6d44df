/*
 * Clickable text span that opens the chat partner's UserDataActivity with "chat_black" and the
 * receiver id. It does nothing if the presenter or receiver id is null, and it is styled without
 * an underline in a fixed color.
 */
package app.chat.handlers

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.mine.UserDataActivity

class ChatUserSpan(private val activity: ChatActivity) : ClickableSpan() {

override fun onClick(widget: View) {
(activity.presenter as ChatPresenter?)?.run {
receiveId?.run {
UserDataActivity.start(activity, "chat_black", this)
}
}
}

override fun updateDrawState(ds: TextPaint) {
super.updateDrawState(ds)
ds.isUnderlineText = false
ds.color = Color.parseColor("#128CF0")
}
}
