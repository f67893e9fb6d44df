package chatui

import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.view.GiftTipsPopupWindow

/**
 * Work posted on the chat screen's views: 0 scrolls to the last row, 1 does the same later only
 * while auto-scroll is on, 2 shows the gift tip above the bottom bar, 3 taps the input field.
 */
class ChatRunnable(private val activity: ChatActivity, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> scrollToLast()
            1 -> if (activity.autoScrollEnabled) scrollToLast()
            3 -> activity.inputBinding?.chatEdit?.performClick()
            else -> {
                val anchor = activity.inputBinding?.bottomFuncLayout ?: return
                GiftTipsPopupWindow(activity).showAbove(anchor)
            }
        }
    }

    private fun scrollToLast() {
        // -1 when the list is empty, which skips scrolling.
        val last = (activity.chatAdapter?.messages?.size ?: 0) - 1
        if (last >= 0) {
            activity.activityBinding?.recyclerView?.scrollToPosition(last)
        }
    }
}
