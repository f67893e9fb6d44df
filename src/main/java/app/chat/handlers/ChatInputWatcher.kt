/*
 * Keeps the send icon in step with the chat input: after each edit it shows the disabled icon for
 * empty text and the active icon otherwise.
 */
package app.chat.handlers

import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.DrawableRes
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.social.R
import com.vanniktech.emoji.EmojiEditText

class ChatInputWatcher(private val activity: ChatActivity) : TextWatcher {

override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
// Reads the bound giftPrice view rather than s; the cast throws if that view is not an
// EmojiEditText.
val text = (activity.inputBinding?.giftPrice as EmojiEditText?)?.text?.toString()

@DrawableRes
val iconRes = if (text.isNullOrEmpty()) {
R.drawable.ic_msg_send_disable
} else {
R.drawable.ic_msg_send
}
activity.inputBinding?.avatar?.setImageResource(iconRes)
}

override fun afterTextChanged(s: Editable?) {}
}
