/*
 * Delivers the broadcast reply requested by ChatPresenter.loadBroadcast to the view's
 * showBroadcast when the response carries data and a view is attached; failures are silently
 * dropped.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class BroadcastInfoObserver(
    private val presenter: ChatPresenter
) : BaseObserver<BroadcastEntity>() {
    override fun onReqSuccess(response: BaseResponse<BroadcastEntity>) {
        response.data?.let {
            presenter.view?.showBroadcast(it)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
