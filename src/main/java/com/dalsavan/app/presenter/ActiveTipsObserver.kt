/*
 * Receives the active-tips reply for a ChatPresenter and passes its data to the view's
 * showActiveTips when data is present and a view is attached; failures are ignored.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.ActiveTips
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class ActiveTipsObserver(
    private val presenter: ChatPresenter
) : BaseObserver<ActiveTips>() {
    override fun onReqSuccess(response: BaseResponse<ActiveTips>) {
        response.data?.let {
            presenter.view?.showActiveTips(it)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
