package chatui

import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.im.entity.CustomMessage
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.view.identity.chat.IBottomFuncListener

/**
 * Messages built by the bottom bar go out through the presenter; a translated input replaces the
 * text in the input field.
 */
class ChatBottomFuncListener(val activity: ChatActivity) : IBottomFuncListener {
    override fun onSendMessage(message: CustomMessage) {
        (activity.presenter as ChatPresenter?)?.sendMessage(message)
    }

    override fun onTranslateInputContentResult(content: String) {
        activity.inputBinding?.chatEdit?.setText(content)
    }
}
