/*
 * Shows the call's diamonds, real income and time income when the reply has data; a reply without
 * data, or any failure, changes nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.call.CallIncomeInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class IncomeInfoObserver(val presenter: CallPresenter):BaseObserver<CallIncomeInfo>() {
    override fun onReqSuccess(t: BaseResponse<CallIncomeInfo>) {
        t.data?.let {
            presenter.view?.showCallInfo(it.diamonds, it.real_income, it.time_income)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }

}
