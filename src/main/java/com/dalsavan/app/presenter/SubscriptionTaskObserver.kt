/*
 * On code 0, flags the DynamicSubscribeMessage as received, persists its IMMessage through
 * syncMessage and redraws it. Any other code, or a failed request, leaves the message untouched.
 * The cast throws unless customMessage is a DynamicSubscribeMessage.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.im.DynamicSubscribeMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.im.entity.CustomMessage
import com.dalsavan.im.entity.IMMessage
import app.chat.history.IMCoreManager

class SubscriptionTaskObserver(
    private val customMessage: CustomMessage,
    private val message: IMMessage,
    private val presenter: ChatPresenter
) : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        if(response.code != 0){
            return
        }
        (customMessage as DynamicSubscribeMessage).isReceive = true
        IMCoreManager.getInstance().syncMessage(message)
        presenter.view?.updateMessage(message)
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
