/*
 * Handles the reply to a profile update: on success with a type it shows the profile that was
 * sent, not the reply body, and failure toasts the server message.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class UserDataUpdateUserProfileObserver constructor(
    private val type: Int?,
    private val presenter: UserDataPresenter,
    private val userInfo: UserProfile
) : BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {

        if (type == null) return

        presenter.view?.showProfile(type, userInfo)

    }

    override fun onReqFailure(code: Int, msg: String?) {

        ToastUtil.showToast(msg)

    }

}
