/*
 * Ends loading after a basic profile update; a code-0 reply closes the dialog and moves on to
 * choosing an avatar.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

/**
 * 更新个人信息用的
 */
class UpdateBasicProfileObserver(private val presenter: RegistPresenter) :
    BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.view?.setLoading(false)
        if (response.code == 0) {
            presenter.view?.dismissDialog()
            presenter.view?.showChooseAvatar()
        } else {
            // A non-zero code only toasts the server message, leaving the dialog open.
            ToastUtil.show(response.msg + "")
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
        presenter.view?.setLoading(false)
        presenter.view?.showToast(msg)
    }
}
