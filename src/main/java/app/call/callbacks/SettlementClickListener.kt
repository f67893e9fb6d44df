/*
 * Click handler for the call settlement screen, with the branch picked by the action code. Codes 0
 * and 1 close the activity with its transition, 2 opens a chat with activity.userId, and any other
 * code copies the shown user id.
 */
package app.call.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dalsavan.app.ui.callvideo.CallSettlementActivity
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class SettlementClickListener(
    val activity: CallSettlementActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.supportFinishAfterTransition()
            1 -> activity.supportFinishAfterTransition()
            2 -> ChatActivity.startChatById(activity, activity.userId)
            else -> {
                // Only non-empty text is copied, as plain text with an empty label, and a toast
                // confirms it.
                val text = (activity.binding?.channelTv as TextView?)?.text?.toString()
                if (!text.isNullOrEmpty()) {
                    val data = ClipData.newPlainText("", text)
                    val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(data)
                    ToastUtil.show(activity.getString(R.string.str_copied))
                }
            }
        }
    }
}
