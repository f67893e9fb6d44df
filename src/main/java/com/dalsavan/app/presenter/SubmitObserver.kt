/*
 * Maps the outcome of the feedback submit onto submitStatus, posting true on success and false on
 * failure.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class SubmitObserver(private val mPresenter: FeedbackPresenter): BaseObserver<Any>(){
    override fun onReqSuccess(response: BaseResponse<Any>) {
        mPresenter.submitStatus.postValue(true)
    }

    override fun onReqFailure(code: Int, error: String?) {
        mPresenter.submitStatus.postValue(false)
    }
}
