/*
 * Handles the reply to a Google order repair request. On success it posts event 6214 without
 * touching any activity; failures and unsuccessful replies are ignored.
 */
package com.dalsavan.app.ui.store

import com.dalsavan.app.entity.store.PayResult
import com.dalsavan.app.net.BasePaymentObserver
import com.dalsavan.app.net.BasePaymentResponse
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

class RepairGoogleOrderObserver : BasePaymentObserver<PayResult>() {

    override fun onReqFailure(errorMessage: String?, errorCode: String?) {}

    override fun onReqSuccess(response: BasePaymentResponse<PayResult>) {
        if (response.success) {
            EventBus.getInstance().post(Event(6214))
        }
    }
}
