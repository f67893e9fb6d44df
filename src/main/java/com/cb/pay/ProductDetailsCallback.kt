/*
 * Adapts the Play Billing product details response to a two-argument function, passing the
 * response code and the product list on unchanged whatever the code.
 */
package com.cb.pay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

class ProductDetailsCallback(val callback: Function2<Int, MutableList<ProductDetails>, Unit>) :
    ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<ProductDetails>
    ) {
        when (billingResult.responseCode) {

            BillingClient.BillingResponseCode.OK -> {

                // On OK, each product id is printed to standard output before the callback runs.
                for (skuDetails in skuDetailsList) {
                    println("skuDetailsList: ${skuDetails.productId}")

                }
                callback.invoke(billingResult.responseCode, skuDetailsList)
            }

            else -> callback.invoke(billingResult.responseCode, skuDetailsList)
        }
    }

}
