/*
 * Handles the reply to a union update for a profile. Code 0 continues by calling
 * MinePresenter.applyUnion with the same profile. Any other code shows the server message, and a
 * request failure shows the failure message.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class UpdateUserUnionObserver(private val presenter: MinePresenter,
                              private val userInfo: UserProfile) :
        BaseObserver<Any>() {

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showToast(msg)
    }

    override fun onReqSuccess(response: BaseResponse<Any>) {
        if (response.code == 0) {
            presenter.applyUnion(userInfo)
        } else {
            ToastUtil.showToast("" + response.msg)
        }
    }
}
