package chatui

import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity

/**
 * When the message list gets shorter from below (the soft keyboard or the bottom panel opened),
 * the last message is scrolled back into view.
 */
class ListLayoutListener(private val activity: ChatActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (bottom < oldBottom) {
            activity.scrollToBottom()
        }
    }
}
