/*
 * Reports the result of a free-gift request through AskGiftListener. Success ignores the response
 * data, while failure forwards the code and message. With a null listener, both outcomes are
 * ignored.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class SendFreeGiftObserver(private val listener: MessageModel.AskGiftListener?) : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        val result = response.data
        listener?.onAskGiftSuccess()
    }


    override fun onReqFailure(code: Int, msg: String?) {
        listener?.onAskGiftFailure(code, msg)
    }
}
