/*
 * Runs one purchase as a suspend function. If the shared billing client is not ready, it builds
 * and connects a new one and waits a bounded time for the setup answer. Then, on the main
 * dispatcher, it queries the product and launches the billing flow. Each failure is reported
 * through PaymentClient.notifyResult with code 2 and a message; success is not reported here.
 */
package com.cb.pay

import app.pay.BillingSetupListener
import app.pay.PayCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.dalsavan.app.ui.store.PaymentActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Starts a Google Play purchase for PaymentClient through the Play Billing library: connects the
 * billing client that GooglePayClient holds, queries the product and launches its purchase; the
 * purchase comes back through GooglePayClient.purchasesListener. Where Google Play is not there
 * to connect to, the payment is reported failed.
 */
class GoogleStartClient private constructor() {

    suspend fun initGooglePay(activity: PaymentActivity, data: PayCallback) {
        val client = PaymentClient.getInstance(activity)
        // Setup runs only while the client is not ready. Each run installs a fresh listener bound
        // to this call's PaymentClient and replaces billingClient.
        if (!GooglePayClient.isReady()) {
            GooglePayClient.listener = GooglePayListenerImpl(client)
            // The deferred carries the connection callback's code into this coroutine. The code
            // may be null, which is logged as -1.
            val setup = CompletableDeferred<Int?>()
            GooglePayClient.billingClient = BillingClient.newBuilder(activity.applicationContext)
                .setListener(GooglePayClient.purchasesListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
            GooglePayClient.billingClient.startConnection(BillingSetupListener { code ->
                LogInitCallback(code ?: -1)
                setup.complete(code)
            })
            // If the service has not answered within SETUP_WAIT_MILLIS, the wait returns null and
            // execution continues; isReady below decides what happens next.
            withTimeoutOrNull(SETUP_WAIT_MILLIS) { setup.await() }
        }
        withContext(Dispatchers.Main) {
            // Readiness is checked again after the wait, so a connection that timed out or failed
            // stops here, before any query.
            if (!GooglePayClient.isReady()) {
                client.notifyResult(2, "", "Google Play Not available")
                return@withContext
            }
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(data.productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            val query = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            // An error code or an empty list counts as a missing product. Otherwise the first
            // entry is bought, since only one id was queried.
            GooglePayClient.billingClient.queryProductDetailsAsync(query, ProductDetailsCallback { code, list ->
                if (code != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                    client.notifyResult(2, "", "Sku not exist:$code,sku=${data.productId}")
                } else {
                    val params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(list[0]).build()))
                        .setObfuscatedAccountId(data.accountId)
                        .setObfuscatedProfileId(data.obfuscatedProfileId)
                        .build()
                    val result = GooglePayClient.billingClient.launchBillingFlow(activity, params)
                    // A launch that answers 3 for product p is reported at once as "Pay
                    // failure:3,sku=p".
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        client.notifyResult(2, "", "Pay failure:${result.responseCode},sku=${data.productId}")
                    }
                }
            })
        }
    }

    companion object {
        /** How long the first payment waits for the billing service to answer its connection. */
        private const val SETUP_WAIT_MILLIS = 1000L

        /**
         * A single shared instance, created on the first getInstance call; Kotlin's lazy
         * synchronizes that creation by default.
         */
        private val client by lazy { GoogleStartClient() }

        fun getInstance(): GoogleStartClient = client
    }
}
