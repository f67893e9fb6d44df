/*
 * Handles a successful like request during a call. It first asks whether the user is now liked and
 * passes the answer to the view, then sends a LikeMessage to the peer over the presenter's RTM
 * channel. If the presenter has no channel yet, the send is skipped.
 */
package com.dalsavan.app.presenter

import android.text.TextUtils
import app.chat.history.IMCoreManager
import com.dalsavan.app.entity.LikeResult
import com.dalsavan.app.im.LikeMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class AnchorLikeObserver(var presenter:CallPresenter,var userId:String):BaseObserver<Any>(){
    override fun onReqSuccess(t: BaseResponse<Any>) {
        // A non-numeric or empty id cannot become a Long, so the view gets a not-liked state with
        // id 0 instead.
        if (userId.isNotEmpty() && TextUtils.isDigitsOnly(userId)) {
            presenter.userModel.isLikeUser(userId.toLong(), object : BaseObserver<LikeResult>() {

                override fun onReqSuccess(t: BaseResponse<LikeResult>) {
                    t.data?.apply {
                        presenter.view?.updateMuteState(this.isLike, true, userId.toLong())
                    }
                }

                override fun onReqFailure(code: Int, msg: String?) {

                }
            })
        } else {
            presenter.view?.updateMuteState(false, true, 0)
        }

        val sendMessage = IMCoreManager.getInstance()
            .createMessage(presenter.currentUserId.toString(), userId, LikeMessage())
        val rtmMessage = IMCoreManager.getInstance().rtmClient?.createMessage()
        rtmMessage?.text = sendMessage.toJson()
        presenter.rtmChannel?.sendMessage(
            rtmMessage, CallMessageSentCallback(presenter, sendMessage)
        )
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }

}
