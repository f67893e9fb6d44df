/*
 * Shared Play Billing state: the client, the result listener, the purchase-update handler and the
 * setup result code that isReady checks.
 */
package com.cb.pay

import com.android.billingclient.api.BillingClient

object GooglePayClient {
    lateinit var billingClient: BillingClient

    var listener: GooglePayListenerImpl? = null

    var resultCode: Int = -101

    val purchasesListener = PurchasesUpdatedHandler()


    /**
     * False until billingClient is assigned, and until setup stores 0 in resultCode.
     */
    fun isReady(): Boolean {
        try {
            return billingClient.isReady && resultCode == 0
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
        return false
    }


    interface GooglePayListener
}
