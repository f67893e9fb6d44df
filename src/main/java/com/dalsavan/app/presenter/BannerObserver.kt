/*
 * Posts the banner data from a successful reply to MinePresenter.bannerLiveData. A null body or
 * any failure leaves that LiveData unchanged.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.act.BannerResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class BannerObserver(private val presenter: MinePresenter) : BaseObserver<BannerResponse>() {

    override fun onReqSuccess(response: BaseResponse<BannerResponse>) {
        response.data?.let {
            presenter
                    .bannerLiveData
                    .postValue(it)
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {}
}
