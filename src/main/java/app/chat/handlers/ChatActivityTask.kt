/*
 * Runnable that does one of four chat-screen actions, chosen by kind: scroll to the last message,
 * mark visible type-5004 notify messages as read, show the gift tips popup, or click the giftPrice
 * view.
 */
package app.chat.handlers

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.history.IMCoreManager
import app.store.UserFileStore
import com.dalsavan.app.im.NotifyMsg
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.view.GiftTipsPopupWindow
import com.evlato.event.Analytics

class ChatActivityTask(private val activity: ChatActivity,private val kind:Int) : Runnable {

override fun run() {
when (kind) {
 0->{
    // Index of the last message: 10 messages give 9, while an empty or missing list gives -1 and
    // skips the scroll.
    val itemCount = (activity.adapter?.messages?.size ?: 0) - 1
     if(itemCount >= 0){
      // Set before scrolling so that LayoutChangeHandler kind 0 ignores the next layout change and
      // clears the flag.
      activity.ignoreNextLayout=true
      activity.binding?.recyclerView?.scrollToPosition(itemCount)
     }
 }
 1 -> {
  activity.binding?.run {
   val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
   layoutManager?.run {
    val firstVisiblePosition = findFirstVisibleItemPosition()
    val lastVisiblePosition = findLastVisibleItemPosition()

    if (firstVisiblePosition != RecyclerView.NO_POSITION) {
     for (i in firstVisiblePosition..lastVisiblePosition) {

      activity.adapter?.run {
       // Visible positions index straight into messages, so any position outside the list is
       // skipped.
       val message = if (i >= 0 && i < messages.size) {
        messages[i]
       } else {
        null
       }
       if (message != null && message.message_type == 5004) {
        val notifyMessage = message.message as NotifyMsg
        if (!notifyMessage.read) {
         // The flag is set before syncing, so the synced copy carries it and the message is not
         // reported again.
         notifyMessage.read = true
         IMCoreManager.getInstance().syncMessage(message)
         report5004Msg(notifyMessage)
        }
       }
      }

     }
    }
   }
  }
 }
 2 -> {
     GiftTipsPopupWindow(activity).showAbove(activity.inputBinding?.giftLabel!!)
 }
 else -> {
  activity.inputBinding?.giftPrice?.performClick()
 }
}
}

/**
 * Logs the read event and sends it to Analytics with the user id, stored level and message title
 * as strings; a null title is sent as "null".
 */
private fun report5004Msg(notifyMessage: NotifyMsg) {
val anchorId = UserFileStore.instance.uid
val level = UserFileStore.instance.getInt(-1, "level")
val title = notifyMessage.title

Log.d(
"ChatActivity", "report5004Msg->" +
"anchor_id: $anchorId, " +
"anchor_level: $level, " +
"official_msg_title: $title "
)

Analytics.trackEventWithParams(
"read_official_msg", hashMapOf(
"anchor_id" to anchorId.toString(),
"anchor_level" to level.toString(),
"official_msg_title" to title.toString()
)
)
}

}
