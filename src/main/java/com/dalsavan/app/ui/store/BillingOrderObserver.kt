/*
 * Turns the reply to a billing order query into UI feedback, reporting through whatever
 * PaymentActivity the shared ProductPayHelper holds at that moment.
 */
package com.dalsavan.app.ui.store

import com.dalsavan.app.entity.store.PayResult
import com.dalsavan.app.net.BasePaymentObserver
import com.dalsavan.app.net.BasePaymentResponse
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

class BillingOrderObserver(
    private val productType: Int,
    private val helper: ProductPayHelper,
    private val orderNo: String
) : BasePaymentObserver<PayResult>() {
    override fun onReqFailure(errorMessage: String?, errorCode: String?) {
        // A request failure reports a failed payment, and nothing is reported while no activity is
        // attached.
        helper.activity?.onPayResult(false)
    }

    override fun onReqSuccess(response: BasePaymentResponse<PayResult>) {
        if (response.success) {
            // Event 6214 is posted before the activity call, so listeners hear of the success even
            // when helper.activity is null.
            EventBus.getInstance().post(Event(6214))
            helper.activity?.onPayResult(true)
        } else {
            ToastUtil.toast("Pay Failure code:" + response.errorCode + ",msg:" + response.errorMsg)
        }
    }
}
