/*
 * After a remark name is saved, requests user detail for id 0 and hides the view's refresh
 * indicator once that reply carries data; a failed save toasts the server message.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class UserDetialAddRemarkNameObserver constructor(private val presenter: UserDetialPresenter) :
    BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {

        presenter.userModel.getUserDetail(0L, object : BaseObserver<UserInfo>() {

            override fun onReqSuccess(response: BaseResponse<UserInfo>) {

                if (response.data != null) {
                    presenter.view?.hideRefresh()
                }

            }

            // A failed detail request is ignored, leaving the refresh indicator as it was.
            override fun onReqFailure(code: Int, msg: String?) {}

        })
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showToast(msg)
    }

}
