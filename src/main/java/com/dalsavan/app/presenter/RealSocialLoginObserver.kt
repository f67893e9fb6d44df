/*
 * Handles the reply to a social login: code 0 with user data goes on to
 * LoginPresenter.getRegister, labelled by the provider id, and every other outcome shows an error
 * in the view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.BaseApp
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R

class RealSocialLoginObserver(private val id: Int, private val presenter: LoginPresenter) : BaseObserver<UserInfo>() {
    override fun onReqSuccess(datas: BaseResponse<UserInfo>) {
        val userData = datas.data
        when (datas.code) {
            0 -> {
                userData?.let {
                    presenter.getRegister(
                        it.id,
                        when (id) {
                            1 -> "gp_login"
                            2 -> "fb_login"
                            else -> "visitor_login"
                        },
                        datas
                    )
                } ?: presenter.view?.showError(BaseApp.getAppContext().getString(R.string.data_request_failure))
            }
            9001 -> {
                presenter.view?.showError(datas.msg)
            }
            else -> {
                presenter.view?.showError(BaseApp.getAppContext().getString(R.string.data_request_failure))
            }
        }
    }

    override fun onReqFailure(errCode: Int, error: String?) {
        presenter.view?.showError(error)
    }
    
}
