/*
 * Stores whichever Payment the list reports as clicked into the activity's selectedPayment field,
 * so the activity can read the current choice later.
 */
package com.dalsavan.app.ui.store;

import com.dalsavan.app.entity.store.Payment;
import com.dalsavan.common.base.BaseRVAdapter;

public final class PaymentSelectListener implements BaseRVAdapter.OnItemClickListener {
    public PaymentSelectListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override // com.dalsavan.common.base.BaseRVAdapter.OnItemClickListener
    public final void onItemClick(Object obj) {
        // The cast assumes the adapter passes a Payment; any other item type throws
        // ClassCastException.
        this.activity.selectedPayment = (Payment) obj;
    }

    public final PaymentActivity activity;
}
