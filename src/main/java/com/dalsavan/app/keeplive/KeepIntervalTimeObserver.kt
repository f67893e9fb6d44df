/*
 * Restarts the heart timer after the config request, on success or failure alike, and applies the
 * server's interval first when one is present.
 */
package com.dalsavan.app.keeplive

import com.dalsavan.app.entity.CommonMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class KeepIntervalTimeObserver : BaseObserver<CommonMessage>() {

    override fun onReqSuccess(baseResponse: BaseResponse<CommonMessage>) {
        baseResponse.data?.heartIntervalTime?.let {
            // A missing field keeps the old value; zero or a negative number becomes 10 seconds.
            KeepAliveManager.heartIntervalSeconds = if (it > 0) it.toLong() else 10L
        }
        KeepAliveManager.restartHeartTimer()
    }

    override fun onReqFailure(errorCode: Int, errorMsg: String?) {
        KeepAliveManager.restartHeartTimer()
    }
}
