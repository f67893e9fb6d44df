/*
 * Sends every chat screen tap through one when on type, so a single class serves many views. Most
 * branches call back into ChatActivity. Send builds a TextMessage for the presenter, and the
 * quick-reply and AI branches open dialogs with a bundle holding the peer id and log analytics
 * events.
 */
package chatui

import com.dalsavan.app.presenter.ChatPresenter
import android.os.Bundle
import android.view.View
import app.chat.handlers.ChatAiReplyListener
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.view.quickreply.QuickReplyDialog
import com.evlato.event.Analytics

/**
 * One listener class for the chat screen's taps; type picks the action: 0 intimacy value, 1 input
 * field, 2 send, 3 emoji, 4 anchor card collapse, 5 quick-reply editing, 7 AI reply.
 */
class ChatClickListener(val activity: ChatActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any type not matched by 0 to 5, not only 7, falls to the else branch and opens the AI
        // reply dialog.
        when (type) {
            0 -> activity.showIntimacyDialog()
            1 -> activity.showKeyboardUi(false)
            2 -> {
                // The text is read before the field is cleared; empty text sends nothing.
                val text = activity.inputBinding?.chatEdit?.text?.toString()
                if (!text.isNullOrEmpty()) {
                    activity.inputBinding?.chatEdit?.text?.clear()
                    val message = TextMessage()
                    message.messageContent = text
                    (activity.presenter as ChatPresenter?)?.sendMessage(message)
                }
            }
            3 -> activity.showKeyboardUi(true)
            4 -> {
                // The extra lines and the grid are shown or hidden together, and the arrow turns.
                val binding = activity.anchorBinding ?: return
                // The state is read from rvUserInfo alone. sllUserExtraFakeInfo is set to match it
                // in both branches, so the two stay in step only while nothing else changes either
                // one.
                val expanded = binding.rvUserInfo.visibility == View.VISIBLE
                if (expanded) {
                    activity.animateRotation(180f, 0f)
                    binding.rvUserInfo.visibility = View.GONE
                    binding.sllUserExtraFakeInfo.visibility = View.GONE
                    binding.tvExpandCollapse.text = "Expand"
                } else {
                    activity.animateRotation(0f, 180f)
                    binding.rvUserInfo.visibility = View.VISIBLE
                    binding.sllUserExtraFakeInfo.visibility = View.VISIBLE
                    binding.tvExpandCollapse.text = "Collapse"
                }
            }
            5 -> {
                // Two events are logged: one with a source parameter before the dialog opens, and
                // a plain one after it.
                Analytics.trackEventWithParams("click_say_hi_list", hashMapOf("source" to "msg"))
                val bundle = Bundle()
                // With a null presenter or receiveId, toString on the nullable value gives the
                // text "null", and that is what the bundle carries; the same holds for the AI
                // branch below.
                bundle.putString("user_id", (activity.presenter as ChatPresenter?)?.receiveId.toString())
                bundle.putString("source", "chat")
                QuickReplyDialog().showDialog(activity, bundle)
                Analytics.trackEvent("Quick_reply")
            }
            else -> {
                val dialog = com.dalsavan.app.ui.chat.dialog.AiReplyDialog()
                // The helper is set before showDialog, so it is already in place when the dialog
                // appears.
                dialog.helper = ChatAiReplyListener(activity)
                val bundle = Bundle()
                bundle.putString("userId", (activity.presenter as ChatPresenter?)?.receiveId.toString())
                dialog.showDialog(activity, bundle)
                Analytics.trackEventWithParams(
                    "click_ai_assistant",
                    hashMapOf("customer_id" to (activity.presenter as ChatPresenter?)?.receiveId.toString())
                )
            }
        }
    }
}
