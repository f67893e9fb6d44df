/*
 * Hands the gift-switch reply for ChatPresenter.getGiftSwitch to updateGiftSwitch without a null
 * check, so null data reaches the view; failures are ignored.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.GiftSwitch
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class GiftSwitchObserver(
    private val presenter: ChatPresenter
) : BaseObserver<GiftSwitch>() {
    override fun onReqSuccess(response: BaseResponse<GiftSwitch>) {
        presenter.view?.updateGiftSwitch(response.data)
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
