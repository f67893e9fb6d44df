/*
 * Converts a request result into callbacks: code 0 triggers onSuccess, a request failure triggers
 * onFailure, and any other code triggers neither.
 */
package com.dalsavan.app.util

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class ProgramUpdateCallback(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {
        if (response.code == 0) {
            onSuccess.invoke()
        }
    }

    override fun onReqFailure(code: Int, err: String?) {
        onFailure.invoke()
    }
}
