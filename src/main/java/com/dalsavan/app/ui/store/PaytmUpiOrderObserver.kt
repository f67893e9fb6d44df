/*
 * Reports the result of an order query to the activity held by the shared ProductPayHelper, the
 * same way the billing and web order observers do.
 */
package com.dalsavan.app.ui.store

import com.dalsavan.app.entity.store.PayResult
import com.dalsavan.app.net.BasePaymentObserver
import com.dalsavan.app.net.BasePaymentResponse
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

/**
 * Paytm / UPI app order query callback
 */
class PaytmUpiOrderObserver(
    private val productType: Int,
    private val helper: ProductPayHelper,
    private val orderId: String
) : BasePaymentObserver<PayResult>() {

    override fun onReqFailure(errorMessage: String?, errorCode: String?) {
        // A request failure is reported as a failed payment, if an activity is attached.
        helper.activity?.onPayResult(false)
    }

    override fun onReqSuccess(response: BasePaymentResponse<PayResult>) {
        if (response.success) {
            // The event goes out first, so listeners hear of the success even when no activity is
            // attached.
            EventBus.getInstance().post(Event(6214))
            helper.activity?.onPayResult(true)
        } else {
            // An unsuccessful reply only shows its code and message; the activity is not told.
            ToastUtil.toast("Pay Failure code:" + response.errorCode + ",msg:" + response.errorMsg)
        }
    }
}
