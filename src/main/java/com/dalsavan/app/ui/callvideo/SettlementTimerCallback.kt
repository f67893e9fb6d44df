package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.presenter.CallSettlementPresenter

/**
 * Fires once, three seconds after the settlement screen opens, and asks for what the call earned
 * on the screen's channel; the answer comes back through the presenter's live data.
 */
internal class SettlementTimerCallback(private val activity: CallSettlementActivity) : (Any?) -> Any? {
    override fun invoke(tick: Any?): Any? {
        val channel = activity.intent.getStringExtra("channel") ?: return null
        val presenter = activity.presenter as? CallSettlementPresenter ?: return null
        presenter.callModel.getCallIncome(channel, presenter.GetCallIncomeObserver())
        return null
    }
}
