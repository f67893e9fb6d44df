/*
 * Posts the need-examine data that initData requests to MainPresenter's needExamineSignal. A
 * missing body or a failed request posts nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.NeedExamine
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class NeedExamineObserver(private val presenter: MainPresenter) : BaseObserver<NeedExamine>() {
    override fun onReqSuccess(response: BaseResponse<NeedExamine>) {
        response.data?.let {
            presenter.needExamineSignal.value.postValue(it)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }

}
