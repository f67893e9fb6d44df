/*
 * Passes the call-level reply from LevelPresenter's request straight to the view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.call.CallLevelInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class CallLevelInfoObserver(private val presenter: LevelPresenter) : BaseObserver<CallLevelInfo>() {
    override fun onReqFailure(errCode: Int, error: String?) {
        // On failure the view is still called, with null in place of the level data.
        presenter.view?.showLevelInfo(null)
    }

    override fun onReqSuccess(data: BaseResponse<CallLevelInfo>) {
        presenter.view?.showLevelInfo(data.data)
    }
}
