/*
 * Handles the reply to an invitation-code lookup. A request failure shows the failure message, and
 * a reply with a nonzero code shows the server message. Code 0 with a union id updates the
 * presenter.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class CheckInvitationObserver(private val presenter: MinePresenter) :
        BaseObserver<UnionData?>() {

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showToast(msg)
    }

    override fun onReqSuccess(response: BaseResponse<UnionData?>) {
        if (response.code == 0) {
            if (response.data != null && response.data?.id != null) {
                // If anchorInfo or its user is null, this assignment is skipped, but showUnionData
                // below still runs.
                presenter.anchorInfo?.user?.union_id = response.data?.id!!
                presenter.view?.showUnionData(response.data)
            }
        } else {
            ToastUtil.showToast("" + response.msg)
        }
    }
}
