/*
 * Handles the result of an ask-gift request tied to one chat message: failures show the server
 * response to the user, and success logs the gift price to analytics and updates the message state
 * in IMCoreManager.
 */
package com.dalsavan.app.presenter

import app.chat.history.IMCoreManager
import app.store.UserFileStore
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.model.MessageModel
import com.dalsavan.common.ToastUtil
import com.dalsavan.im.entity.IMMessage
import com.evlato.event.Analytics

internal class AskGiftResultListener(
    val message: IMMessage,
    val presenter: ChatPresenter,
    val gift: DemandGiftBean
) : MessageModel.AskGiftListener {
    override fun onAskGiftFailure(code: Int, response: String?) {
        // Only code 12001 goes to the view's notice, which is skipped when no view is attached;
        // every other code shows a toast.
        if (code == 12001) {
            presenter.view?.showNotice(response)
        }else{
            ToastUtil.show(response)
        }
    }

    override fun onAskGiftSuccess() {

        val props = LinkedHashMap<String, String>()
        props["anchor_id"] = "${UserFileStore.getInstance().getUid()}"
        props["user_id"] = "${presenter.receiveId}"
        props["coins"] = "${gift.price}"
        Analytics.trackEventWithParams("send_ask_gift_msg", props)
        IMCoreManager.getInstance().updateMessageState(message, true)
    }
}
