package chatui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.ui.chat.ChatActivity

/**
 * New messages scroll the list to the bottom only while the user is at the bottom already: once the
 * list comes to rest, autoScrollEnabled tells whether the last row is in view.
 */
class ChatScrollListener(val activity: ChatActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val count = recyclerView.adapter?.itemCount ?: 0
            activity.autoScrollEnabled = layoutManager.findLastVisibleItemPosition() >= count - 1
        }
    }
}
