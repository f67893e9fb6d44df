package com.dalsavan.app.ui.dialog

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

/**
 * A request observer for a dialog: a successful response hands its data to onRequestSuccess, and
 * a failed one its code and message to onRequestError.
 */
abstract class BaseObserverCallback<T>(val owner: Any?) : BaseObserver<T>() {

    abstract fun onRequestSuccess(data: T)

    abstract fun onRequestError(errCode: Int, msg: String?)

    override fun onReqSuccess(response: BaseResponse<T>) {
        onRequestSuccess(response.data as T)
    }

    override fun onReqFailure(code: Int, msg: String?) {
        onRequestError(code, msg)
    }
}
