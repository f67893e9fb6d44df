/*
 * Handles the reply to an ApplyData request. On success it sets presenter.applyState to the
 * returned state, saves it under "apply_state" in UserFileStore and passes it to the view's
 * showMessageCount. It uses 0 when the body or the state is null.
 */
package com.dalsavan.app.presenter

import app.store.UserFileStore
import com.dalsavan.app.entity.ApplyData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class ApplyStateObserver(private val presenter: MinePresenter) :
        BaseObserver<ApplyData>() {

    override fun onReqFailure(code: Int, msg: String?) {
        when (code) {
            // Code 1404 is handled like a reply with state 0. Every other failure code leaves the
            // state, the store and the view unchanged.
            1404 -> {
                presenter.applyState = 0
                UserFileStore
                        .getInstance()
                        .put(presenter.applyState, "apply_state")
                presenter.view?.showMessageCount(presenter.applyState)
            }
        }
    }

    override fun onReqSuccess(response: BaseResponse<ApplyData>) {
        presenter.applyState = response.data?.state ?: 0
        UserFileStore
                .getInstance()
                .put(presenter.applyState, "apply_state")
        presenter.view?.showMessageCount(presenter.applyState)
    }
}
