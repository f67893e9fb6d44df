/*
 * Asks the presenter's model for the call income of the settlement screen's channel and ignores
 * the value it is given. With a null or empty channel it hands null to incomeLiveData instead.
 * With no presenter it does nothing.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.presenter.CallSettlementPresenter

internal class SettlementIncomeCallback(private val activity: CallSettlementActivity) : (Long?) -> Unit {
    override fun invoke(l: Long?) {
        val stringExtra: String? = activity.getIntent().getStringExtra("channel")
        val settlementPresenter: CallSettlementPresenter? = activity.presenter as CallSettlementPresenter?
        if (settlementPresenter != null) {
            if (stringExtra != null && stringExtra.isNotEmpty()) {
                settlementPresenter.model.getCallIncome(stringExtra, CallSettlementPresenter.CallIncomeCallback(settlementPresenter))
            } else {
                settlementPresenter.incomeLiveData.j(null)
            }
        }
    }
}
