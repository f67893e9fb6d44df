/*
 * Reacts to a value by reading the intent's channel extra, then either passes null to the
 * presenter's incomeLiveData or requests that channel's call income.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.presenter.GetCallIncome1
import kotlin.jvm.internal.Lambda

internal class CallIncomeObserver1(
    val activity: CallSettlementActivity
) : Lambda<Unit>(1), Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        val channel = activity.intent.getStringExtra("channel")
        // Nothing happens when the presenter is null.
        activity.presenter?.let {
            if (channel.isNullOrEmpty()) {
                it.incomeLiveData.j(null)
            } else {
                it.callModel.getCallIncome(channel, GetCallIncome1(it))
            }
        }
    }
}
