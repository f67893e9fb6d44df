/*
 * Handles the result of an ask-gift request tied to one chat message. On success it logs an
 * analytics event, updates the message's state through IMCoreManager and asks the call view to
 * show a gift notice. On failure it shows the error text as a toast.
 */
package com.dalsavan.app.presenter

import app.chat.history.IMCoreManager
import app.store.UserFileStore
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.model.MessageModel
import com.dalsavan.common.ToastUtil
import com.dalsavan.im.entity.IMMessage
import com.evlato.event.Analytics

class AskGiftCallback(val message: IMMessage, val presenter: CallPresenter, val askGift: AskGiftMessage, val userId: String, val gift: DemandGiftBean): MessageModel.AskGiftListener {
    override fun onAskGiftSuccess() {
        // The logged coins come from gift.price, while the notice below shows askGift.price.
        Analytics.trackEventWithParams(
            "send_ask_gift_msg",
            mapOf(
                "anchor_id" to UserFileStore.getInstance().getUid().toString(),
                "user_id" to userId,
                "coins" to gift.price.toString()
            ))
        IMCoreManager.getInstance().updateMessageState(message, true)
        // If the presenter has no view attached, the notice is skipped, but the event and the
        // state update have already run.
        presenter.view?.showGiftNotice(askGift.price.toString(), askGift.midPic)
    }

    override fun onAskGiftFailure(code: Int, errorMsg: String?) {
        ToastUtil.show(errorMsg)
    }
}
