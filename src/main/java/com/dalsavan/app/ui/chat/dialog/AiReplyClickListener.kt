/*
 * Handles the two buttons of the AI reply dialog by the action code given at construction. Code 0
 * asks the dialog for a new AI reply. Any other code copies the shown reply into the chat
 * activity's input box, schedules a follow-up task, logs a click_ai_send event and closes the
 * dialog.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import android.widget.TextView
import com.dalsavan.app.presenter.ChatPresenter
import com.evlato.event.Analytics
import com.vanniktech.emoji.EmojiEditText
import chatui.ChatRunnable

class AiReplyClickListener(
    private val dialog: AiReplyDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.requestAi()
            }
            else -> {
                var tips: String = (dialog.dialogBinding.blockedGroups as TextView).text.toString()
                // An empty reply does nothing, and the dialog stays open.
                if (tips.isNotEmpty()) {

                    dialog.helper?.run {
                        activity.apply {
                            inputBinding?.let { it.chatEdit.setText(tips) }
                            // The cursor goes after the inserted text, and the ChatRunnable built
                            // for the activity with code 3 runs 500 ms later on the input view.
                            inputBinding?.let { it.chatEdit.setSelection(tips.length) }
                            inputBinding?.let {
                                it.chatEdit.postDelayed(
                                    ChatRunnable(this, 3),
                                    500
                                )
                            }

                            val params = HashMap<String, String>()
                            // With no presenter, the null receiveId is sent as the text "null",
                            // because toString() on a nullable value gives that.
                            params["customer_id"] = (presenter as ChatPresenter?)?.receiveId.toString()
                            Analytics.trackEventWithParams("click_ai_send", params)
                        }
                    }
                    // Runs even when helper is null, so the dialog closes whenever the reply text
                    // was non-empty.
                    dialog.dismissDialog()
                }
            }
        }
    }
}
