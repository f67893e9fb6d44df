/*
 * Handles clicks on the settlement screen, with the action fixed by the viewId passed in. Values 0
 * and 1 both close the activity through supportFinishAfterTransition, 2 opens a chat with
 * activity.uid, and any other value copies the gift label's text. The constants are private, so
 * callers pass the bare numbers.
 */
package app.call

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dalsavan.app.ui.callvideo.CallSettlementActivity
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class SettlementClickListener(val activity: CallSettlementActivity, val viewId: Int) : View.OnClickListener {
    companion object {
        private const val RECALL = 0
        private const val ENSURE = 1
        private const val CHATTING = 2
    }

    override fun onClick(view: View) {
        when (viewId) {
            RECALL -> {
                activity.supportFinishAfterTransition()
            }
            ENSURE -> {
                activity.supportFinishAfterTransition()
            }
            CHATTING -> {
                // 私聊
                ChatActivity.Launcher.startChatByUid(activity, activity.uid)
            }
            else -> {
                // The label is read through a nullable binding. If the binding or the text is
                // missing or empty, nothing is copied and no toast appears.
                val message = (activity.binding?.giftLabel as TextView?)?.text?.toString()
                if (!message.isNullOrEmpty()) {
                    val clipData = ClipData.newPlainText("", message)
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(clipData)
                    ToastUtil.showToast(activity.getString(R.string.str_copied))
                }
            }

        }
    }
}
