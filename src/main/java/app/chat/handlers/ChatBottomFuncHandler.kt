/*
 * Relays bottom bar events to ChatActivity: outgoing messages go to its presenter, and a
 * translation result replaces the giftPrice text and ends the translate loading state.
 */
package app.chat.handlers

import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.view.identity.chat.IBottomFuncListener
import com.dalsavan.im.entity.CustomMessage

class ChatBottomFuncHandler(val activity: ChatActivity) : IBottomFuncListener {

    override fun onSendMessage(customMessage: CustomMessage) {
        activity.presenter?.sendMessage(customMessage)
    }

    override fun onTranslateInputContentResult(translateResult: String) {
        // If binding is null the text is skipped, but loading is still turned off.
        activity.binding?.giftPrice?.setText(translateResult)
        activity.setTranslateLoading(false)
    }
}
