/*
 * Sends view clicks to the handler chosen by kind, casting target to the type it expects, so a
 * wrong pairing fails only when the click arrives. Kind 13 opens group messages from the
 * conversation list. (The other kinds reached into the player and emoji libraries' own views, or
 * into versions of dialogs, screens and services the app does not hold; nothing creates them.)
 */
package app.listener

import android.content.Intent
import android.view.View

import com.dalsavan.app.ui.main.msg.ConversationFragment
import com.dalsavan.app.ui.work.GroupMessageActivity

// Handles a click on behalf of target, with the handling chosen by kind.
class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            13 -> {
                val fragment: ConversationFragment = this.target as ConversationFragment
                // The intent is built from the clicked view's context.
                fragment.startActivity(Intent(view.context, GroupMessageActivity::class.java))
            }
        }
    }
}
