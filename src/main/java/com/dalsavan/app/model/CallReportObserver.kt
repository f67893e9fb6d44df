/*
 * Observer for a request whose outcome is ignored: both the success and failure handlers do
 * nothing.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class CallReportObserver : BaseObserver<Any?>() {
    override fun onReqSuccess(response: BaseResponse<Any?>) {
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
