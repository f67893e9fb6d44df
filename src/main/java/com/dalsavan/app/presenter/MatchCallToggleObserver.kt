/*
 * Reports the outcome of a match-call switch to matchCallLiveData. Success posts the requested
 * state, and failure posts its opposite.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class MatchCallToggleObserver(private val presenter: WorkModePresenter, private val match: Boolean) : BaseObserver<Any>(){
    override fun onReqFailure(code: Int, errorMsg: String?) {
        // For example, a failed request with match = true posts false.
        presenter.matchCallLiveData.postValue(!match)
    }

    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.matchCallLiveData.postValue(match)
    }
}
