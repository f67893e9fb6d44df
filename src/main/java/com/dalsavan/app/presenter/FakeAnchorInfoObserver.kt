/*
 * Passes anchor info fetched by ChatPresenter.getFakeAnchorInfo to showAnchorInfo, but only when
 * the response carries data and its code is 0; other codes and failures are ignored.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.ChatAnchorInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class FakeAnchorInfoObserver(
    private val presenter: ChatPresenter
) : BaseObserver<ChatAnchorInfo>() {
    override fun onReqSuccess(response: BaseResponse<ChatAnchorInfo>) {
        response.data?.let {
            if (response.code == 0) {
                presenter.view?.showAnchorInfo(it)
            }
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
