/*
 * Starts a Google Play purchase for one product from a payment screen and reports failures back to
 * a PaymentClient. It first checks that the shared GooglePayClient is ready. If not, it reports
 * code 2 and shows a setup-failure dialog. Otherwise it queries product details for the single
 * product id as an "inapp" product. The listener lambda receives that answer, builds purchase
 * parameters from the first returned product, checks the billing client's feature flags, picks a
 * buy-intent API version and waits up to five seconds for a buy intent, which it launches through
 * ProxyBillingActivity. The launch block's failure branches each pass their result to
 * payClient.dispatchResult and return it, and a nonzero code becomes a client.notifyResult(2, ...)
 * call.
 */
package com.cb.pay

import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import app.pay.PayCallback
import billing.BillingResponse
import billing.BillingResults
import billing.BuyIntentTask
import billing.ProductInfo
import billing.ProductParams
import billing.QueryProduct
import billing.QueryTimeoutRunnable
import cn.thinkingdata.android.r_2
import com.android.billingclient.api.ProxyBillingActivity
import com.bumptech.glide.load.engine.v_2
import com.dalsavan.app.ui.regist.widget.TypedHolder
import com.dalsavan.app.ui.store.PaymentActivity
import com.facebook.imagepipeline.memory.q_2
import com.facebook.soloader.o_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzm
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz
import com.google.common.util.concurrent.p_2
import flow.FlowParams
import tasks.BillingCallable
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal suspend fun checkGooglePay(
    client: PaymentClient,
    context: PaymentActivity,
    productParams: PayCallback
) {
    // Readiness is checked before anything is queried; when false, the only effects are the
    // failure notice and the dialog, followed by the return at the end of this block.
    val ready = GooglePayClient.isReady()
    if (!ready) {
        client.notifyResult(2, "", "Google Play Not available")
        // The dialog is shown only while the activity is alive, because showing a dialog on a
        // finishing or destroyed activity raises BadTokenException; that exception is still caught
        // in case the window token goes away between the check and show().
        if (!context.isFinishing && !context.isDestroyed) {
            try {
                val alertDialog = AlertDialog.Builder(context)
                    .setTitle("In-App Billing Setup Failed")
                    .setMessage("Failed establish a connection with the In-App Billing service on Google Play. Please make sure network or you have logged into Google Play with your Google Account or you can try later.")
                    .setPositiveButton("OK", null)
                    .create()
                alertDialog.show()
                // The window exists only after show(), so it is resized here: centered and widened
                // to 88% of the display width, e.g. a 1080-pixel display gives (1080 *
                // 0.88).toInt() = 950.
                val window = alertDialog.window
                window?.setGravity(Gravity.CENTER)
                val display = window?.windowManager?.defaultDisplay
                val attributes = window?.attributes
                if (display != null) {
                    attributes?.width = (display.width * 0.88).toInt()
                }
                // Reassigning the attributes object is what applies the new width to the window.
                window?.attributes = attributes
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }
        }
        return
    }
    // Only one id is queried, so list[0] in the listener is the details for this id.
    val productIds = arrayListOf<String?>(productParams.productId)
    // Runs when the product-details query completes, through ProductDetailsCallback below. A
    // result of 0 with a non-empty list leads to the launch; anything else, including 0 with an
    // empty or null list, is reported as "Sku not exist".
    val listener = { billingResult: Int, list: List<ProductInfo>? ->
        if (billingResult == 0 && list != null && list.isNotEmpty()) {
            val ready1 = GooglePayClient.isReady()
            Log.i("[ PayClient ]", "launchGooglePay before:$ready1")
            Log.i("[ PayClient ]", "launchGooglePay before:${list[0]}")
            val accountId = productParams.accountId
            // An empty profile id becomes null, so it neither counts toward needsExtraParams nor
            // goes into the bundle.
            val obfuscatedProfileId = productParams.obfuscatedProfileId.takeIf { it.isNotEmpty() }
            val skus = list[0]
            val paramsBuilder = r_2()
            paramsBuilder.a = skus
            // The offer token is only taken when the product has purchase offer details.
            if (skus.purchaseOfferDetails() != null) {
                paramsBuilder.b = skus.purchaseOfferDetails().offerToken
            }
            zzm.zzc(paramsBuilder.a as ProductInfo, "ProductDetails is required for constructing ProductDetailsParams.")
            zzm.zzc(paramsBuilder.b as String, "offerToken is required for constructing ProductDetailsParams.")
            // With one entry, both validation loops below compare the first entry with itself and
            // pass; they only reject anything when more entries are added.
            val detailsParamsList = arrayListOf(ProductParams(paramsBuilder))
            val paramsList = ArrayList(detailsParamsList)
            val payClient = GooglePayClient.billingClient
            val empty = paramsList.isEmpty()
            if (empty) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }
            val firstParams = paramsList[0]
            for (i in 0 until paramsList.size) {
                val params: ProductParams? = paramsList[i]
                if (params == null) {
                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                }
                if (i != 0) {
                    val details = params.productInfo
                    // "play_pass_subs" products are exempt from the same-type rule.
                    if (details.productType != firstParams.productInfo.productType && details.productType != "play_pass_subs") {
                        throw IllegalArgumentException("All products should have same ProductType.")
                    }
                }
            }
            // optString returns "" for a missing key, so products that all lack a package name
            // compare equal and pass.
            val packageName = firstParams.productInfo.json.optString("packageName")
            for (params in paramsList) {
                if (firstParams.productInfo.productType != "play_pass_subs" && params.productInfo.productType != "play_pass_subs"
                    && packageName != params.productInfo.json.optString("packageName")
                ) {
                    throw IllegalArgumentException("All products must have the same package name.")
                }
            }
            val flowParams = FlowParams()
            // True only when the first product's JSON has a non-empty packageName; this flag alone
            // is enough to require extra buy-intent params further down.
            flowParams.hasPackageName = !empty && paramsList[0].productInfo.json.optString("packageName").isNotEmpty()
            flowParams.accountId = accountId
            flowParams.profileId = obfuscatedProfileId
            val hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null)
            val noExternalTransactionId = TextUtils.isEmpty(null)
            if (!hasOldPurchase && !noExternalTransactionId) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            flowParams.updateParams = q_2(13)
            flowParams.skuDetailsList = ArrayList<Any?>()
            flowParams.productParamsList = zzu.zzj(paramsList)
            // The labelled run lets each failure branch return its BillingResponse early. Falling
            // through to the end yields BillingResults.OK, which only means the purchase screen
            // was started, not that anything was bought.
            val result: BillingResponse = run launch@{
                // Readiness is checked again because the connection can change between the query
                // and this callback.
                if (!payClient.isReady()) {
                    val failure = BillingResults.SERVICE_DISCONNECTED
                    p_2.t(2, 2, failure)
                    payClient.dispatchResult(failure)
                    return@launch failure
                }
                val skuDetailsList = ArrayList<Any?>()
                skuDetailsList.addAll(flowParams.skuDetailsList as ArrayList<*>)
                val productList = flowParams.productParamsList as zzu<*>
                if (zzz.zza(skuDetailsList, null) != null) {
                    throw ClassCastException()
                }
                val launchParams = zzz.zza(productList, null) as ProductParams
                val launchDetails = launchParams.productInfo
                val productId = launchDetails.productId
                val productType = launchDetails.productType
                // Feature checks run in a fixed order (subscriptions, extra params, multi-item,
                // product details), so the first unsupported feature decides which failure is
                // reported.
                if (productType == "subs" && !payClient.supportsSubscriptions) {
                    zzb.zzj("BillingClient", "Current client doesn't support subscriptions.")
                    val failure = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED
                    p_2.t(9, 2, failure)
                    payClient.dispatchResult(failure)
                    return@launch failure
                }
                // Account, profile or package data must go through the extended buy intent
                val needsExtraParams = (flowParams.accountId as String?) != null
                        || (flowParams.profileId as String?) != null
                        || flowParams.hasPackageName
                if (needsExtraParams && !payClient.supportsExtraBuyIntentParams) {
                    zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.")
                    val failure = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED
                    p_2.t(18, 2, failure)
                    payClient.dispatchResult(failure)
                    return@launch failure
                }
                // Counts the sku-details entries copied from flowParams, not the product params
                // list.
                if (skuDetailsList.size > 1 && !payClient.supportsMultiItemPurchases) {
                    zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.")
                    val failure = BillingResults.MULTI_ITEM_NOT_SUPPORTED
                    p_2.t(19, 2, failure)
                    payClient.dispatchResult(failure)
                    return@launch failure
                }
                // productList holds one entry here, so this path always requires
                // supportsProductDetails.
                if (productList.isNotEmpty() && !payClient.supportsProductDetails) {
                    zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                    val failure = BillingResults.FEATURE_NOT_SUPPORTED
                    p_2.t(20, 2, failure)
                    payClient.dispatchResult(failure)
                    return@launch failure
                }
                val handler = payClient.mainHandler
                // Clients with extra buy-intent params get a full bundle sent through
                // BuyIntentTask; otherwise a BillingCallable in mode 1 carries only the product id
                // and type. Both use a 5000 ms task limit and the main handler.
                val future: Future<*> = if (payClient.supportsExtraBuyIntentParams) {
                    val supportsApi9 = payClient.supportsApi9
                    val enablePendingPurchases = payClient.enablePendingPurchases
                    val enableAlternativeBilling = payClient.enableAlternativeBilling
                    val bundle = Bundle()
                    // The library version is always sent; account and profile ids only when
                    // non-empty.
                    bundle.putString("playBillingLibraryVersion", payClient.libraryVersion)
                    if (!TextUtils.isEmpty(flowParams.accountId as String?)) {
                        bundle.putString("accountId", flowParams.accountId as String?)
                    }
                    if (!TextUtils.isEmpty(flowParams.profileId as String?)) {
                        bundle.putString("obfuscatedProfileId", flowParams.profileId as String?)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(*arrayOfNulls<String>(1))))
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("oldSkuPurchaseToken", null)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("oldSkuPurchaseId", null)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("originalExternalTransactionId", null)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("paymentsPurchaseParams", null)
                    }
                    // Pending purchases are flagged only when the client both supports API 9 and
                    // has them enabled.
                    if (supportsApi9 && enablePendingPurchases) {
                        bundle.putBoolean("enablePendingPurchases", true)
                    }
                    if (enableAlternativeBilling) {
                        bundle.putBoolean("enableAlternativeBilling", true)
                    }
                    if (skuDetailsList.isNotEmpty()) {
                        val skuDetailsTokens = ArrayList<String>()
                        ArrayList<String>()
                        ArrayList<String>()
                        ArrayList<String>()
                        ArrayList<String>()
                        val iterator = skuDetailsList.iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            throw ClassCastException()
                        }
                        if (skuDetailsTokens.isNotEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (skuDetailsList.size > 1) {
                            val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                            val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                            if (1 < skuDetailsList.size) {
                                skuDetailsList[1]
                                throw ClassCastException()
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    } else {
                        val additionalSkus = ArrayList<String>(productList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(productList.size - 1)
                        val skuDetailsTokens = ArrayList<String>()
                        val offerTokens = ArrayList<String>()
                        val serializedDocIds = ArrayList<String>()
                        for (i in 0 until productList.size) {
                            val item = productList[i] as ProductParams
                            val info = item.productInfo
                            if (info.skuDetailsToken.isNotEmpty()) {
                                skuDetailsTokens.add(info.skuDetailsToken)
                            }
                            // Every entry adds an offer token, while details tokens and doc ids
                            // are added only when non-empty, so SKU_OFFER_ID_TOKEN_LIST is always
                            // present on this branch.
                            offerTokens.add(item.offerToken)
                            val serializedDocId = info.serializedDocId
                            if (!TextUtils.isEmpty(serializedDocId)) {
                                serializedDocIds.add(serializedDocId)
                            }
                            if (i > 0) {
                                additionalSkus.add((productList[i] as ProductParams).productInfo.productId)
                                additionalSkuTypes.add((productList[i] as ProductParams).productInfo.productType)
                            }
                        }
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                        if (skuDetailsTokens.isNotEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (serializedDocIds.isNotEmpty()) {
                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                        }
                        if (additionalSkus.isNotEmpty()) {
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    }
                    // Because the product-params branch always writes SKU_OFFER_ID_TOKEN_LIST,
                    // that branch also requires supportsOfferTokens.
                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !payClient.supportsOfferTokens) {
                        val failure = BillingResults.OFFER_TOKEN_NOT_SUPPORTED
                        p_2.t(21, 2, failure)
                        payClient.dispatchResult(failure)
                        return@launch failure
                    }
                    val firstDetails = launchParams.productInfo
                    // Records whether a sku package name was sent; this decides whether API 15 can
                    // be chosen below.
                    val hasSkuPackage: Boolean
                    if (!TextUtils.isEmpty(firstDetails.json.optString("packageName"))) {
                        bundle.putString("skuPackageName", firstDetails.json.optString("packageName"))
                        hasSkuPackage = true
                    } else {
                        hasSkuPackage = false
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null)
                    }
                    // A proxy package is read from the payment activity's own launching intent.
                    // When the package is not installed, its version is sent as "package not
                    // found" instead of the launch failing.
                    val intent = context.intent
                    if (intent == null) {
                        zzb.zzj("BillingClient", "Activity's intent is null.")
                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                        val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                        bundle.putString("proxyPackage", proxyPackage)
                        try {
                            bundle.putString(
                                "proxyPackageVersion",
                                payClient.context.packageManager.getPackageInfo(proxyPackage, 0).versionName
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            bundle.putString("proxyPackageVersion", "package not found")
                        }
                    }
                    val apiVersion = if (payClient.supportsProductDetails && productList.isNotEmpty()) 17
                    else if (payClient.supportsApi15 && hasSkuPackage) 15
                    else if (payClient.supportsApi9) 9
                    else 6
                    // The buy-intent task gets no runnable in the slot where the product query
                    // passes a QueryTimeoutRunnable.
                    payClient.submitTask(
                        BuyIntentTask(payClient, apiVersion, productId, productType, flowParams, bundle),
                        5000L, null, handler
                    )
                } else {
                    payClient.submitTask(BillingCallable(payClient, productId, productType, 1), 5000L, null, handler)
                }
                try {
                    // Blocks the calling thread for up to 5000 ms waiting for the buy-intent
                    // bundle. A timeout or cancellation maps to TIMEOUT (first argument 4), and
                    // any other exception, including a result that is not a Bundle, maps to
                    // SERVICE_DISCONNECTED (first argument 5).
                    val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                    val responseCode = zzb.zzb(response, "BillingClient")
                    val debugMessage = zzb.zzf(response, "BillingClient")
                    // A nonzero code in the bundle becomes a failure carrying that same code and
                    // debug message, so the caller sees the store's own code.
                    if (responseCode != 0) {
                        zzb.zzj("BillingClient", "Unable to buy item, Error response code: $responseCode")
                        val builder = BillingResponse.newBuilder()
                        builder.responseCode = responseCode
                        builder.debugMessage = debugMessage
                        val failure = builder.build()
                        p_2.t(3, 2, failure)
                        payClient.dispatchResult(failure)
                        return@launch failure
                    }
                    // The PendingIntent is forwarded to ProxyBillingActivity, started from the
                    // payment activity; the purchase outcome is not handled in this function.
                    val buyIntent = Intent(context, ProxyBillingActivity::class.java)
                    buyIntent.putExtra("BUY_INTENT", response.getParcelable<PendingIntent>("BUY_INTENT"))
                    context.startActivity(buyIntent)
                } catch (e: TimeoutException) {
                    zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                    val failure = BillingResults.TIMEOUT
                    p_2.t(4, 2, failure)
                    payClient.dispatchResult(failure)
                    return@launch failure
                } catch (e: CancellationException) {
                    zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                    val failure = BillingResults.TIMEOUT
                    p_2.t(4, 2, failure)
                    payClient.dispatchResult(failure)
                    return@launch failure
                } catch (e: Exception) {
                    zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                    val failure = BillingResults.SERVICE_DISCONNECTED
                    p_2.t(5, 2, failure)
                    payClient.dispatchResult(failure)
                    return@launch failure
                }
                BillingResults.OK
            }
            // Only a nonzero launch code is reported. The message combines the query result, the
            // launch code, the product id and the list size, e.g. a query result of 0 with one
            // product gives "Pay failure:0,result=<code>,sku=<id>,product:1".
            val responseCode = result.responseCode
            Log.i("[ PayClient ]", "launchGooglePay result:$responseCode")
            if (responseCode != 0)
                client.notifyResult(
                    2, "",
                    "Pay failure:$billingResult,result=$responseCode,sku="
                            + productParams.productId + ",product:" + list.size
                )
        } else {
            // The query failed or found nothing; list may be null here, in which case the message
            // prints "product:null".
            val sku = productParams.productId
            client.notifyResult(
                2, "",
                "Sku not exist:$billingResult,sku=$sku,product:${list?.size}"
            )
        }
    }
    // The query side starts here: it builds one QueryProduct per id, each typed "inapp". A null id
    // throws before anything is queried.
    val productDetailsParamsList = v_2(12)
    val productList = ArrayList<QueryProduct>()
    for (productId in productIds) {
        val query = o_2(2)
        query.b = productId
        query.c = "inapp"
        if (productId == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        productList.add(QueryProduct(query))
    }
    val queryProductParams = productList
    // Cannot be empty here because productIds always holds one entry.
    if (queryProductParams.isEmpty()) {
        throw IllegalArgumentException("Product list cannot be empty.")
    }
    // Distinct types are collected without "play_pass_subs", and more than one type is rejected;
    // with every query typed "inapp", the set holds one type.
    val productType = HashSet<String>()
    for (product in queryProductParams) {
        if ("play_pass_subs" != product.productType) {
            productType.add(product.productType)
        }
    }
    if (productType.size > 1) {
        throw IllegalArgumentException("All products should be of the same product type.")
    }
    productDetailsParamsList.b =
        zzu.zzj(queryProductParams)
    val payClient = GooglePayClient.billingClient
    val params = TypedHolder(
        productDetailsParamsList
    )
    // ProductDetailsCallback wraps the lambda above. Each early path below passes an empty list,
    // so the lambda always takes its "Sku not exist" branch for them.
    val listener2 = ProductDetailsCallback(listener)
    if (!payClient.isReady()) {
        listener2.onProductDetailsResponse(
            BillingResults.SERVICE_DISCONNECTED, ArrayList()
        )
    } else if (!payClient.supportsProductDetails) {
        zzb.zzj("BillingClient", "Querying product details is not supported.")
        listener2.onProductDetailsResponse(
            BillingResults.FEATURE_NOT_SUPPORTED, ArrayList()
        )
    } else if (payClient.submitTask(
            BillingCallable(payClient, params, listener2, 2),
            30000L,
            QueryTimeoutRunnable(listener2, 1),
            payClient.currentHandler()
        ) == null
    ) {
        listener2.onProductDetailsResponse(
            payClient.connectionStateResult(), ArrayList()
        )
    }
}
