/*
 * Passes fetched phone area codes to the view's showLabels.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.account.PhoneAreaCodeResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class PhoneAreaCodeObserver(private val presenter: RegistPresenter) :
    BaseObserver<PhoneAreaCodeResponse>() {
    override fun onReqSuccess(response: BaseResponse<PhoneAreaCodeResponse>) {
        val list = response.data?.list
        // A null or empty list is not shown; failures are ignored too, so the view hears nothing
        // then.
        if (!list.isNullOrEmpty()) {
            presenter.view?.showLabels(list)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }

}
