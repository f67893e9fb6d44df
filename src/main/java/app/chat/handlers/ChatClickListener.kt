/*
 * Handles clicks on the chat screen, with each instance bound to one ChatActivity and a type
 * chosen at construction. Branches act through the activity's public members: its input, chat and
 * expand-panel bindings, its presenter, and its focus and keyboard helpers. Those bindings must
 * already be inflated when the click arrives, or the safe calls quietly do nothing. Types 0 to 6
 * cover the keyboard, focus, sending text, the panel toggle, quick reply and hiding the bottom
 * bar, and every other type opens the AI reply dialog.
 */
package app.chat.handlers

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.chat.dialog.AiReplyDialog
import com.dalsavan.app.ui.view.quickreply.QuickReplyDialog
import com.dalsavan.common.setGone
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.evlato.event.Analytics
import com.vanniktech.emoji.EmojiEditText
import java.util.HashMap

class ChatClickListener(val activity: ChatActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.hideKeyboard()
            }

            1 -> {
                // Making the clicked view focusable in touch mode lets it take focus away from the
                // text input, after which setInputFocus(false) updates the activity's input state.
                v.isFocusable = true
                v.isFocusableInTouchMode = true
                v.requestFocus()
                v.requestFocusFromTouch()
                activity.setInputFocus(false)
            }

            2 -> {
                // The text is read from the giftPrice field as an EmojiEditText; null or empty
                // text sends nothing and leaves the field untouched.
                val text = (activity.inputBinding?.giftPrice as EmojiEditText?)?.text?.toString()
                if (!text.isNullOrEmpty()) {
                    (activity.inputBinding?.giftPrice as EmojiEditText?)?.text?.clear()
                    // The field was cleared after text captured its string, so typing "hi" sends a
                    // TextMessage whose messageContent is "hi" through the presenter.
                    val t = TextMessage()
                    t.messageContent = text
                    (activity.presenter as ChatPresenter?)?.sendMessage(t)
                }
            }

            3 -> {
                activity.setInputFocus(true)
            }

            4 -> {
                // isExpanded carries the panel state between clicks. Going to false rotates the
                // arrow from 0 to 180, hides panelLayout while keeping its space, and shows the
                // recycler, hint and constraintLayout. Going to true reverses this, making the
                // recycler and constraintLayout gone so they take no space.
                if (activity.isExpanded) {
                    activity.isExpanded = false
                    activity.rotateArrow(0f, 180f)
                    (activity.expandPanelBinding?.titleText as TextView?)?.setText("Collapse")
                    activity.expandPanelBinding?.panelLayout?.setInvisible()
                    activity.expandPanelBinding?.recycler?.setVisible()
                    activity.expandPanelBinding?.hintText?.setVisible()
                    activity.expandPanelBinding?.constraintLayout?.setVisible()
                } else {
                    activity.isExpanded = true
                    activity.rotateArrow(180f, 0f)
                    (activity.expandPanelBinding?.titleText as TextView?)?.setText("Expand")
                    activity.expandPanelBinding?.panelLayout?.setVisible()
                    activity.expandPanelBinding?.recycler?.setGone()
                    activity.expandPanelBinding?.hintText?.setInvisible()
                    activity.expandPanelBinding?.constraintLayout?.setGone()
                }
            }

            5 -> {
                val params = HashMap<String, String>()
                params["source"] = "msg"
                // click_say_hi_list is logged with source=msg before the dialog opens, and
                // Quick_reply is logged after showDialog returns.
                Analytics.trackEventWithParams("click_say_hi_list", params)
                val bundle = Bundle()
                // toString() runs outside the safe call, so a null presenter or receiveId puts the
                // string "null" into the bundle rather than leaving out the key.
                bundle.putString("user_id", (activity.presenter as ChatPresenter?)?.receiveId.toString())
                bundle.putString("source", "chat")
                QuickReplyDialog().showDialog(activity, bundle)
                Analytics.trackEvent("Quick_reply")
            }

            6 -> {
                activity.chatBinding?.bottomLayout?.setGone()
            }

            else -> {
                val d = AiReplyDialog()
                // The helper is assigned before showDialog, so it is set by the time the dialog is
                // shown.
                d.helper = ChatAiReplyListener(activity)
                val bundle = Bundle()
                // This dialog reads the key "userId", unlike "user_id" in the quick-reply branch;
                // the same receiveId string is also logged as customer_id.
                bundle.putString("userId", (activity.presenter as ChatPresenter?)?.receiveId.toString())
                d.showDialog(activity, bundle)
                val params = HashMap<String, String>()
                params["customer_id"] = (activity.presenter as ChatPresenter?)?.receiveId.toString()
                Analytics.trackEventWithParams("click_ai_assistant", params)
            }
        }
    }
}
