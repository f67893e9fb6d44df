package chatui

import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity

/**
 * Gaining focus on the input field puts the bottom bar into typing mode; losing it does nothing.
 */
class ChatFocusListener(val activity: ChatActivity, val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity.showKeyboardUi(false)
        }
    }
}
