/*
 * Request observer whose success and failure handlers are both empty, so any response is
 * discarded.
 */
package com.dalsavan.app.util

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class CheckAlbumOrVideoObserver() : BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {
    }

    override fun onReqFailure(code: Int, message: String?) {
    }
}
