/*
 * Forwards the billing client's setup result: when setup finishes, the response code is stored in
 * the shared resultCode field and then passed to the callback.
 */
package app.pay

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.cb.pay.GooglePayClient

class BillingSetupListener(val callback: (Int?) -> Unit) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        GooglePayClient.resultCode = billingResult.responseCode
        callback.invoke(GooglePayClient.resultCode)
    }

}
