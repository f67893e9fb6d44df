/*
 * Runs onSuccess only when the response code is 0; every other code and every request failure
 * passes silently.
 */
package com.dalsavan.app.util

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class QuickReplyEditCallback(
    private val onSuccess: () -> Unit
) : BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {
        if (response.code == 0) {
            onSuccess.invoke()
        }
    }

    override fun onReqFailure(code: Int, err: String?) {}
}
