/*
 * Turns the result of a gift-rewards request into GetGiftRewordsListener callbacks. The response
 * data, error code and message are all dropped. With a null listener, both outcomes are ignored.
 */
package com.dalsavan.app.model

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class GetGiftRewardsObserver(private val listener: MessageModel.GetGiftRewordsListener?) : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        listener?.onGetGiftRewordsSuccess()
    }


    override fun onReqFailure(code: Int, msg: String?) {
        listener?.onGetGiftRewordsFailure()
    }
}
