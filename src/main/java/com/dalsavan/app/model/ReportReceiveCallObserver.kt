/*
 * Response observer for a call report request; it ignores both success and failure.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class ReportReceiveCallObserver:BaseObserver<Any>(){
    override fun onReqSuccess(response: BaseResponse<Any>) {

    }

    override fun onReqFailure(code: Int, message: String?) {

    }
}
