/*
 * Reports the reply to a web order query through the activity held by the shared ProductPayHelper,
 * and broadcasts an event on success.
 */
package com.dalsavan.app.ui.store

import com.dalsavan.app.entity.store.PayResult
import com.dalsavan.app.net.BasePaymentObserver
import com.dalsavan.app.net.BasePaymentResponse
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

class WebOrderObserver(
    private val productType: Int,
    private val helper: ProductPayHelper,
    private val orderId: String
) : BasePaymentObserver<PayResult>() {
    override fun onReqFailure(errorMessage: String?, errorCode: String?) {
        // A request failure reports a failed payment, unless no activity is attached.
        helper.activity?.onPayResult(false)
    }

    override fun onReqSuccess(response: BasePaymentResponse<PayResult>) {
        if (response.success) {
            // Posted before the activity call, so the event goes out even when helper.activity is
            // null.
            EventBus.getInstance().post(Event(6214))
            helper.activity?.onPayResult(true)
        } else {
            // An unsuccessful reply only shows a toast, and onPayResult is not called.
            ToastUtil.toast("Pay Failure code:" + response.errorCode + ",msg:" + response.errorMsg)
        }
    }
}
