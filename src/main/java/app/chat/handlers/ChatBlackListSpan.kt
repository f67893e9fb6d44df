/*
 * Clickable text span that opens BlackListActivity from the chat screen. After the base styling it
 * removes the underline and sets a fixed link color.
 */
package app.chat.handlers

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.mine.BlackListActivity

class ChatBlackListSpan(private val activity: ChatActivity) : ClickableSpan() {

override fun onClick(widget: View) {
activity.startActivity(Intent(activity, BlackListActivity::class.java))
}

override fun updateDrawState(ds: TextPaint) {
super.updateDrawState(ds)
ds.isUnderlineText = false
ds.color = Color.parseColor("#128CF0")
}
}
