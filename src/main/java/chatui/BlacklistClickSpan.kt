/*
 * A span in the chat tip text. A tap starts the blacklist activity from the chat activity, and
 * drawing removes the underline and paints the words a fixed blue.
 */
package chatui

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.mine.BlackListActivity

/**
 * The "blacklist" words of the blacklist tip: open the blacklist screen.
 */
class BlacklistClickSpan(private val activity: ChatActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, BlackListActivity::class.java))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // These run after the default drawing state, so they override the link styling that
        // ClickableSpan sets.
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#128CF0")
    }
}
