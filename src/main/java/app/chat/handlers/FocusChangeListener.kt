/*
 * Routes focus changes by type to a target passed as Any and cast inside each branch, so a target
 * of the wrong class throws ClassCastException. Type 0 clears the chat input focus only when the
 * view gains focus, and the other types call into material textfield classes.
 */
package app.chat.handlers

import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity

class FocusChangeListener(val target: Any, val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val activity = target as ChatActivity
                if (hasFocus) {
                    activity.setInputFocus(false)
                }
            }

            1 -> {
                val helper = target as com.google.android.material.textfield.b_2
                helper.t(helper.u())
            }

            else -> {
                val helper = target as com.google.android.material.textfield.d_2
                helper.l = hasFocus
                helper.q()
                if (!hasFocus) {
                    helper.t(false)
                    helper.m = false
                }
            }
        }
    }
}
