/*
 * Shows the verification code send result through the view's tip dialog: empty text and true on
 * success, the error message and false otherwise.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

/**
 * 发送手机验证码
 */
class SendVerifyCodeObserver(private val presenter: RegistPresenter) :
    BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.view?.showTipDialog("", true)
    }

    override fun onReqFailure(code: Int, msg: String?) {
        presenter.view?.showTipDialog(msg, false)
    }
}
