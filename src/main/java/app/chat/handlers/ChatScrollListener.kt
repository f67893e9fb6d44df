/*
 * Calls ChatActivity.onScrollIdle each time the list's scroll state becomes idle; dragging and
 * settling changes are ignored.
 */
package app.chat.handlers

import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.ui.chat.ChatActivity

class ChatScrollListener(val activity: ChatActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.onScrollIdle()
        }
    }
}
