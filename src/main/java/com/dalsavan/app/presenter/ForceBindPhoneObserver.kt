/*
 * Forwards the force-bind flag to MainPresenter's forceBindPhoneSignal, posting false when the
 * body or is_force is null. A failed request posts nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.account.ForceBindPhoneResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class ForceBindPhoneObserver(private val presenter: MainPresenter) :
    BaseObserver<ForceBindPhoneResponse>() {
    override fun onReqSuccess(response: BaseResponse<ForceBindPhoneResponse>) {
        presenter.forceBindPhoneSignal.value.postValue(response.data?.is_force ?: false)
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
