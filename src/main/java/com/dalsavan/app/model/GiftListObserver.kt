/*
 * Turns the result of a gift-list request into GiftListListener callbacks. The AskGiftListData is
 * read but not passed on, so listeners learn only whether the request succeeded. With a null
 * listener, both outcomes are ignored.
 */
package com.dalsavan.app.model

import com.dalsavan.app.entity.AskGiftListData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class GiftListObserver(private val listener: MessageModel.GiftListListener?) : BaseObserver<AskGiftListData>() {
    override fun onReqSuccess(response: BaseResponse<AskGiftListData>) {
        val result = response.data
        listener?.onGiftListSuccess()
    }


    override fun onReqFailure(code: Int, msg: String?) {
        listener?.onGiftListFailure()
    }
}
