package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class CheckInvitationObserver(private val presenter: RegistPresenter) :
    BaseObserver<UnionData>() {
    override fun onReqSuccess(response: BaseResponse<UnionData>) {
        // union_id is set before onUnionLogin so the bean already holds it. Loading is cleared
        // only on the error paths.
        if (response.code == 0) {
            presenter.userBean.union_id = response.data?.id ?: 0
            presenter.view?.onUnionLogin(response.data)
        } else {
            ToastUtil.e(response.msg + "")
            presenter.view?.setLoading(false)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.e(msg)
        presenter.view?.setLoading(false)
    }
}
