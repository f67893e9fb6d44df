package com.dalsavan.app.presenter

import com.dalsavan.app.entity.act.BannerResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

/**
 * Forwards banner data to the presenter. Null data and failures leave bannerLiveData unchanged.
 */
class BannerObserver(val presenter: WorkModePresenter): BaseObserver<BannerResponse>() {
    override fun onReqSuccess(response: BaseResponse<BannerResponse>) {
        response.data?.let { presenter.bannerLiveData.postValue(it) }
    }

    override fun onReqFailure(code: Int, errorMsg: String?) {
    }
}
