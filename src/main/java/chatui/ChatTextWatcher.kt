package chatui

import android.text.Editable
import android.text.TextWatcher
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.social.R

/**
 * Swaps the send icon between its enabled and disabled art as the input field fills or empties.
 */
class ChatTextWatcher(private val activity: ChatActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = activity.inputBinding?.chatEdit?.text?.toString()
        val icon = if (text.isNullOrEmpty()) R.drawable.ic_msg_send_disable else R.drawable.ic_msg_send
        activity.inputBinding?.sendBtn?.setImageResource(icon)
    }

    override fun afterTextChanged(s: Editable?) {}
}
