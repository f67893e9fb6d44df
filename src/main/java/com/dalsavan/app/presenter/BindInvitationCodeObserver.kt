/*
 * Checks an invitation code for a RegistPresenter; on code 0 the returned union's id goes into
 * userBean, otherwise the message is toasted.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class BindInvitationCodeObserver(private val presenter: RegistPresenter) :
    BaseObserver<UnionData>() {
    override fun onReqSuccess(response: BaseResponse<UnionData>) {
        if (response.code == 0) {
            // A missing data object gives union id 0.
            presenter.userBean.union_id = response.data?.id ?: 0
        } else {
            ToastUtil.show(response.msg + "")
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.show(msg)
    }
}
