/*
 * Reports the outcome of a block toggle to the presenter's view. Success passes the toggle type
 * with true; failure toasts the server message and then passes the type with false.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class UserDataBlackToggleObserver constructor(
    private val presenter: UserDataPresenter,
    private val type: Int
) : BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.view?.showFollowState(type, true)
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showToast(msg)
        presenter.view?.showFollowState(type, false)
    }

}
