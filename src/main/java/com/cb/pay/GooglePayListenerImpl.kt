/*
 * Passes Play Billing failures to its PaymentClient as mode 2, with an empty order id.
 */
package com.cb.pay

import android.util.Log

class GooglePayListenerImpl(val paymentClient: PaymentClient) :
    GooglePayClient.GooglePayListener {

    //支付失败 error
    fun onGooglePayFail(message: String?) {
        Log.i("[ PayClient ]", "onGooglePayFail====")
        paymentClient.notifyResult(2, "", message)
    }

}
