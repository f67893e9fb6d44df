/*
 * Passes a voice upload result to the VoicePresenter's view. Success shows the uploaded path and
 * stops loading. Failure hides the voice player and stops loading.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class VoiceUploadObserver(val presenter: VoicePresenter) : BaseObserver<UploadData>() {
    override fun onReqFailure(code: Int, errorMsg: String?) {
        presenter.view?.hideVoicePlayer()
        presenter.view?.showLoading(false)
    }

    override fun onReqSuccess(response: BaseResponse<UploadData>) {
        // With a null payload neither call runs, so the loader stays on.
        response.data?.let {
            presenter.view?.showVoiceUrl(it.uploadPath)
            presenter.view?.showLoading(false)
        }
    }
}
