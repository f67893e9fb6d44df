/*
 * On success, posts the online value given at construction to MainPresenter's onlineStatusLive,
 * whatever the response body holds. A failed request posts nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class ToggleOnlineObserver(private val presenter: MainPresenter, private val online: Boolean) : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.onlineStatusLive.postValue(online)
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
