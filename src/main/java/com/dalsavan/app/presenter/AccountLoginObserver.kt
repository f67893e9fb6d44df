/*
 * Handles the reply to an id-and-password login. A returned user goes to
 * LoginPresenter.getRegister to check registration; otherwise the view shows an error, and a login
 * analytics event follows any successful reply.
 */
package com.dalsavan.app.presenter

import app.store.UserFileStore
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.BaseApp
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R
import com.evlato.event.Analytics

class AccountLoginObserver(private val presenter: LoginPresenter) : BaseObserver<UserInfo>() {
    override fun onReqSuccess(datas: BaseResponse<UserInfo>) {
        val userData = datas.data
        UserFileStore.getInstance().saveUserInfo(userData)
        userData?.let {
            presenter.getRegister(it.id, "", datas)
        } ?: run {
            // Code 9001 shows the server's own message; any other reply without user data shows
            // the generic request-failure text.
            if (datas.code == 9001) {
                presenter.view?.showError(datas.msg)
            } else {
                presenter.view?.showError(BaseApp.getAppContext().getString(R.string.data_request_failure))
            }
        }
        val params = linkedMapOf("login_type" to "account_login")
        Analytics.trackEventWithParams("login", params)
    }

    override fun onReqFailure(errCode: Int, error: String?) {
        presenter.view?.showError(error)
    }

}
