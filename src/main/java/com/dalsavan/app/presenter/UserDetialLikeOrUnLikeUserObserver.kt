/*
 * Handles a like or unlike reply: success shows the presenter's cached liked value with true as
 * the second argument, without changing or re-querying it, and failure only toasts the message.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class UserDetialLikeOrUnLikeUserObserver(private val presenter: UserDetialPresenter) : BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.view?.setButtonState(presenter.liked, true)
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showToast(msg)
    }

}
