package com.dalsavan.app.ui.mine.dialog

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

/**
 * The delete request of a contact method: the row was already cleared when the request went out,
 * so neither answer changes the list.
 */
class DeleteContactCallback : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
