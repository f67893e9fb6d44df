/*
 * Turns Play Billing purchase updates into PaymentClient results through GooglePayClient.listener
 * and does nothing when no listener is set. A successful update consumes the first purchase and
 * reports success only once the consume call returns OK. An empty purchase list is a failure, a
 * user cancel is reported as mode 3, and any other code becomes a failure message.
 * GooglePayClient.billingClient must be assigned before a purchase arrives, since consuming reads
 * it.
 */
package com.cb.pay

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class PurchasesUpdatedHandler : PurchasesUpdatedListener {


    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (val resultCode = billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases.isNullOrEmpty()) {
                    GooglePayClient.listener?.onGooglePayFail("Purchases is Null")
                } else {
                    //purchases 有效支付结果
                    val purchase = purchases[0]
                    // Only the first purchase is consumed; any others in the list are not handled
                    // here.
                    _handleConsumableProduct(purchase)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                //用户取消
                GooglePayClient.listener?.let { listener ->
                    Log.i("[ PayClient ]", "onGooglePayCancel====")
                    listener.paymentClient.notifyResult(3, "", "User Cancel")
                }
            }
            else -> {
                //其他异常 code
                GooglePayClient.listener?.let { listener ->
                    val debugMessage = billingResult.debugMessage
                    val productId = purchases?.get(0)?.products?.get(0)
                    // The message joins code, debug message and first product id with commas, for
                    // example code,message,null when no purchase list arrived.
                    listener.onGooglePayFail("$resultCode,$debugMessage,$productId")
                }
            }
        }
    }


    /**
     * 消耗商品
     */
    private fun _handleConsumableProduct(purchase: Purchase,) {
        // 消耗品的处理仅供参考，请确认消耗状态在成功后再分发物品
        // Consumables processing is for reference only, please confirm that the consumption status is successful before dispatching the item
        val client = GooglePayClient.billingClient
        val token = purchase.purchaseToken
        val params: ConsumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        // A consume result other than OK reports nothing, so no callback fires for that purchase.
        val listener = ConsumeResponseListener { consumeResult, _ ->
            if (consumeResult.responseCode == BillingClient.BillingResponseCode.OK) {
                //充值成功
                GooglePayClient.listener?.let { payListener ->
                    val profileId = purchase.accountIdentifiers?.obfuscatedProfileId
                    Log.i("[ PayClient ]", "onGooglePaySuccess====$profileId")
                    // The account's profile identifier serves as the order id; if it is null,
                    // notifyResult falls back to the last tracked order.
                    payListener.paymentClient.notifyResult(1, profileId, purchase.originalJson)
                }
            }
        }
        client.consumeAsync(params, listener)
    }
}
