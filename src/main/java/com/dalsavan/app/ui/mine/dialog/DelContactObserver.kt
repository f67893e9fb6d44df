/*
 * Observer for a delete-contact request that ignores both failure and success.
 */
package com.dalsavan.app.ui.mine.dialog

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class DelContactObserver : BaseObserver<Any?>() {
    override fun onReqFailure(code: Int, msg: String?) {
    }

    override fun onReqSuccess(response: BaseResponse<Any?>) {
    }
}
