/*
 * Stores the face certification video_status under face_status in UserFileStore. A response
 * without data, or a failed request, leaves the stored value untouched.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.FaceCertificationStatus
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import app.store.UserFileStore

class FaceCertificationObserver : BaseObserver<FaceCertificationStatus>() {
    override fun onReqSuccess(response: BaseResponse<FaceCertificationStatus>) {
        val data = response.data ?: return
        UserFileStore.getInstance().put(data.video_status, "face_status")
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
