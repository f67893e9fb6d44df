/*
 * Handles the reply to an introduction update: success reloads the data of the given user id
 * through the presenter, and failure only toasts the server message.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class UserDataUpdateIntroductionObserver constructor(
    private val presenter: UserDataPresenter,
    private val id: Long
) : BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.loadUserData(id)
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showToast(msg)
    }

}
