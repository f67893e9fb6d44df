/*
 * Posts the match-call extra info from a successful reply to the presenter's
 * matchCallInfoLiveData. Failures post nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.MatchCallExtraInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class MatchCallExtraInfoObserver(val presenter: WorkModePresenter): BaseObserver<MatchCallExtraInfo>() {
    override fun onReqSuccess(response: BaseResponse<MatchCallExtraInfo>) {
        // Unlike the red-point and banner observers, there is no null check here, so observers may
        // receive null.
        presenter.matchCallInfoLiveData.postValue(response.data)
    }

    override fun onReqFailure(code: Int, errorMsg: String?) {

    }
}
