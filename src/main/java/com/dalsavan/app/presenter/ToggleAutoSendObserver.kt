/*
 * Posts true to autoSendLiveData when the toggle request succeeds and false when it fails. The
 * value reflects the request outcome, not which setting was requested.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class ToggleAutoSendObserver constructor(private val presenter: GroupMessagePresenter) :BaseObserver<Any>(){
    override fun onReqFailure(code: Int, failureMsg: String?) {
        presenter.autoSendLiveData.value.setValue(false)
    }

    override fun onReqSuccess(information: BaseResponse<Any>) {
        presenter.autoSendLiveData.value.setValue(true)
    }

}
