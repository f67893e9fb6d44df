/*
 * Shows the phone bind result through the view's confirm dialog: empty text and true on success,
 * the error message and false otherwise.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

/**
 * 绑定手机号
 */
class BindPhoneObserver(private val presenter: RegistPresenter) : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.view?.showConfirmDialog("", true)
    }

    override fun onReqFailure(code: Int, msg: String?) {
        presenter.view?.showConfirmDialog(msg, false)
    }
}
