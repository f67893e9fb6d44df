/*
 * Passes the private-picture settings fetched by ChatPresenter.getPrivatePictureSwitch straight to
 * updatePrivatePictureSettings, including null data; failures are ignored.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.PrivatePictureSettings
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class PrivatePictureSwitchObserver(
    private val presenter: ChatPresenter
) : BaseObserver<PrivatePictureSettings>() {
    override fun onReqSuccess(response: BaseResponse<PrivatePictureSettings>) {
        presenter.view?.updatePrivatePictureSettings(response.data)
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
