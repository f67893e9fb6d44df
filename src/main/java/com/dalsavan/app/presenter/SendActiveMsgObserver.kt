/*
 * Completion observer for ChatPresenter.sendActiveMsg, in which both the success and failure
 * callbacks do nothing.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class SendActiveMsgObserver() : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
