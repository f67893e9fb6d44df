package chatui

import com.dalsavan.app.presenter.ChatPresenter
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.mine.UserDataActivity

/**
 * The "profile" words of the blacklist tip: open the peer's profile; nothing opens without a peer.
 */
class ProfileClickSpan(private val activity: ChatActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val peerId = (activity.presenter as ChatPresenter?)?.receiveId ?: return
        UserDataActivity.start(activity, "chat_black", peerId)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#128CF0")
    }
}
