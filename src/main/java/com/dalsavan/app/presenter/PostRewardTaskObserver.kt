/*
 * On success, the PostRewardMessage is marked as taken, and its IMMessage is synced and redrawn.
 * If the payload has text, that text is sent to its userId, and then a warning for that user is
 * shown. The cast throws unless customMessage is a PostRewardMessage, and it also smart-casts
 * customMessage so the later messageContent and userId reads compile. The response code is not
 * checked, and failures leave the message unchanged.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.im.PostRewardMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.im.entity.CustomMessage
import com.dalsavan.im.entity.IMMessage
import app.chat.history.IMCoreManager

class PostRewardTaskObserver(
    private val customMessage: CustomMessage,
    private val message: IMMessage,
    private val presenter: ChatPresenter
) : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        (customMessage as PostRewardMessage).isGetTask = true
        IMCoreManager.getInstance().syncMessage(message)
        presenter.view?.updateMessage(message)
        if (customMessage.messageContent.isNotEmpty()){
            val messageSend = TextMessage()
            messageSend.messageContent = customMessage.messageContent
            presenter.sendMessage(messageSend, customMessage.userId)
        }
        presenter.view?.showWarning(customMessage.userId)
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
