/*
 * After the post-reward task request succeeds, any non-empty messageContent is sent as a text
 * message to userId through ChatPresenter.sendMessage. The message list of the channel between the
 * current user and FilterPresets.selectedFilterCode is then reloaded, with a PostRewardMatcher
 * built from richerRecommendId and userId as the load listener. Finally a warning is shown for
 * userId. The response code is not checked, and failures do nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.common.http.BaseResponse
import app.chat.history.IMCoreManager

class PostRewardTaskForPopObserver(
    private val messageContent: String,
    private val presenter: ChatPresenter,
    private val userId: String,
    private val richerRecommendId: Int
) : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        if (messageContent.isNotEmpty()){
            val messageSend = TextMessage()
            messageSend.messageContent = messageContent
            presenter.sendMessage(messageSend, userId)
        }
        IMCoreManager.getInstance().loadMessageList(
            IMCoreManager.getInstance().channelIdFor(presenter.currentUserId.toString(), FilterPresets.selectedFilterCode.toString()),
            PostRewardMatcher(richerRecommendId, userId)
        )
        presenter.view?.showWarning(userId)
    }
    override fun onReqFailure(code: Int, msg: String?) {
    }
}
