/*
 * Posts the requested online state to onlineLiveData only after the server accepts it. On failure
 * nothing is posted, so the LiveData keeps its previous value.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class OnlineToggleObserver(private val presenter: WorkModePresenter, private val  online: Boolean) : BaseObserver<Any>(){
    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.onlineLiveData.postValue(online)
    }

    override fun onReqFailure(code: Int, errorMsg: String?) {

    }
}
