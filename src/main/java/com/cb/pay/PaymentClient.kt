/*
 * Starts a payment by one of four routes chosen by PayCallback.kind and sends outcomes back to
 * registered PayResultCallback instances. startPayment records the order id and the caller. It
 * then launches an external app for a result, starts Play Billing on an IO coroutine, or opens a
 * web payment screen. Results of launched apps only arrive if handleUpiResult and
 * handlePaytmResult are called with the activity result data. Play Billing outcomes come in
 * through notifyResult. All of these end in dispatchResult, which runs on the main thread and
 * synchronizes on each list object while updating tracked order ids and calling live callbacks.
 */
package com.cb.pay

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dalsavan.app.ui.store.NewWebPayActivity
import com.dalsavan.app.ui.store.PaymentActivity
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.pay.PayCallback
import app.pay.PayPackageUtil

class PaymentClient private constructor(activity: Activity) {
    /**
     * Keeps the application context rather than the activity, so this long-lived singleton doesn't
     * hold an activity.
     */
    private val contextRef: WeakReference<Context>

    /**
     * Ids of orders still awaiting a result; lastOrderId reads the newest when a result carries no
     * id.
     */
    private val orderIds: Lazy<MutableList<String>> = lazy { ArrayList() }

    /**
     * Weak references let a registered screen be collected; entries whose referent is gone are
     * skipped when dispatching.
     */
    internal val callbacks: Lazy<MutableList<WeakReference<PayResultCallback>>> =
        lazy { ArrayList() }

    init {
        contextRef = WeakReference(activity.applicationContext)
    }


    /**
     * Returns the most recently added id, or an empty string when none is tracked.
     */
    private fun lastOrderId(): String {
        synchronized(getOrderIds()) {
            val size = getOrderIds().size
            if (size <= 0) return ""
            return getOrderIds()[size - 1]
        }
    }

    private fun getOrderIds(): MutableList<String> {
        return orderIds.value
    }


    /**
     * Play Billing outcomes are always reported with kind 1; a null or empty orderId, as the
     * cancel path passes, becomes the last tracked id.
     */
    fun notifyResult(mode: Int, orderId: String?, resultJson: String?) {
        val orderIdNew = if (orderId.isNullOrEmpty()) lastOrderId() else orderId

        dispatchResult(mode, 1, orderIdNew, resultJson)
    }

    // 处理 Paytm
    fun handlePaytmResult(requestCode: Int, data: Intent?) {
        // 9999 matches the request code used in startPayment; other codes or null data dispatch
        // nothing.
        if (requestCode == 9999) {
            if (data != null) {
                val result: String? = data.getStringExtra("response")
                try {
                    // A missing response extra becomes an empty object, so the getString calls
                    // throw JSONException and the parse error is reported.
                    val resultJson = JSONObject(result ?: "{}")
                    val status = resultJson.getString("STATUS")
                    val orderId = resultJson.getString("ORDERID")
                    // Only the exact status TXN_SUCCESS counts as success and uses the response's
                    // ORDERID; failures use the last tracked id.
                    if (!status.isNullOrEmpty() && "TXN_SUCCESS" == status) {
                        dispatchResult(1, 2, orderId, result)
                    } else {
                        val message = data.getStringExtra("nativeSdkForMerchantMessage")
                        dispatchResult(
                            2,
                            2,
                            lastOrderId(),
                            if (message.isNullOrEmpty()) "Pay Error" else message
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    dispatchResult(2, 2, lastOrderId(), "Parse Result Error")
                }
            }
        }
    }


    // 处理 Upi
    fun handleUpiResult(requestCode: Int, data: Intent?) {
        // 8888 matches the chooser request in startPayment; null data dispatches nothing.
        if (requestCode == 8888) {
            if (data != null) {
                val result: String? = data.getStringExtra("response")
                // Lowercasing with an English locale keeps the match independent of the device
                // locale; any response containing success, such as Status=SUCCESS, is a success
                // and is passed on whole.
                if (result != null && result.lowercase(Locale.ENGLISH).contains("success")) {
                    dispatchResult(1, 3, lastOrderId(), result)
                } else {
                    dispatchResult(
                        2,
                        3,
                        lastOrderId(),
                        if (result.isNullOrEmpty()) "Pay Error" else result
                    )
                }
            }
        }
    }

    fun startPayment(activity: PaymentActivity, data: PayCallback, resultCallback: PaymentActivity) {
        // Tracks only this order from now on, so lastOrderId returns it for results without their
        // own id.
        synchronized(getOrderIds()) {
            getOrderIds().clear()
            getOrderIds().add(data.orderId)
        }
        // Adds resultCallback unless that same instance is already registered, so one screen
        // doesn't get each result twice.
        synchronized(callbacks.value) {
            var exist = true
            for (weakReference in callbacks.value) {
                val callback = weakReference.get()
                if (callback != null && callback === resultCallback) {
                    exist = false
                }
            }
            if (exist) {
                callbacks.value.add(WeakReference(resultCallback))
            }
        }

        // Kinds 2 and 3 expect an activity result, kind 1 reports through Play Billing listeners,
        // kind 4 starts a screen without a result, and other kinds throw.
        when (data.kind) {
            3 -> {
                var launched = false
                val url = data.url
                try {
                    // An empty url or any exception while starting the chooser leaves launched
                    // false.
                    if (url.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.setData(Uri.parse(url))
                        val chooser: Intent = Intent.createChooser(intent, "Pay with")
                        activity.startActivityForResult(chooser, 8888)
                        launched = true
                    }
                } catch (e: Exception) {
                }
                // Reports a synthetic failure through the normal result path so callbacks learn
                // the payment never started.
                if (!launched) {
                    val intent = Intent()
                    intent.putExtra("response", "Not Launch UPI")
                    handleUpiResult(8888, intent)
                }
            }

            2 -> {
                var launched: Boolean
                val versionName = PayPackageUtil.getPaytmVersion(activity)
                // 与 8.6.0 比较 Paytm 版本号
                val compare: Int
                // Compares the installed version with 8.6.0 part by part. For 8.5.2 the first
                // parts match, then 5 against 6 gives -1. For 8.6 the parts run out and signum(2 -
                // 3) also gives -1. A missing version counts as new enough.
                if (!versionName.isNullOrEmpty()) {
                    val current = versionName.split(".").toTypedArray()
                    val target = "8.6.0".split(".").toTypedArray()
                    var index = 0
                    while (index < current.size && index < target.size &&
                        current[index].equals(target[index], ignoreCase = true)
                    ) {
                        index++
                    }
                    compare = if (index < current.size && index < target.size) {
                        Integer.signum(Integer.compare(Integer.valueOf(current[index]), Integer.valueOf(target[index])))
                    } else {
                        Integer.signum(current.size - target.size)
                    }
                } else {
                    compare = 1
                }
                val versionPass = compare >= 0
                // Both launch paths need all four query parameters; if any is missing or empty,
                // nothing starts and launched stays false.
                val uri = Uri.parse(data.url)
                val amount = uri.getQueryParameter("amount")
                val orderId = uri.getQueryParameter("orderId")
                val txnToken = uri.getQueryParameter("txnToken")
                val mid = uri.getQueryParameter("mid")
                // Versions 8.6.0 and newer open AJRRechargePaymentActivity with flat extras; older
                // ones open AJRJarvisSplash with a bill bundle holding the amount as a double.
                if (versionPass) {
                    launched = !amount.isNullOrEmpty() &&
                            !orderId.isNullOrEmpty() &&
                            !txnToken.isNullOrEmpty() &&
                            !mid.isNullOrEmpty()
                    if (launched) {
                        val intent = Intent()
                        intent.setComponent(
                            ComponentName(
                                "net.one97.paytm",
                                "net.one97.paytm.AJRRechargePaymentActivity"
                            )
                        )
                        intent.putExtra("paymentmode", 2)
                        intent.putExtra("enable_paytm_invoke", true)
                        intent.putExtra("paytm_invoke", true)
                        intent.putExtra("price", amount)
                        intent.putExtra("nativeSdkEnabled", true)
                        intent.putExtra("orderid", orderId)
                        intent.putExtra("txnToken", txnToken)
                        intent.putExtra("mid", mid)
                        activity.startActivityForResult(intent, 9999)
                    }
                } else {
                    launched = !amount.isNullOrEmpty() &&
                            !orderId.isNullOrEmpty() &&
                            !txnToken.isNullOrEmpty() &&
                            !mid.isNullOrEmpty()
                    if (launched) {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putDouble("nativeSdkForMerchantAmount", java.lang.Double.parseDouble(amount))
                        bundle.putString("orderid", orderId)
                        bundle.putString("txnToken", txnToken)
                        bundle.putString("mid", mid)
                        intent.setComponent(
                            ComponentName(
                                "net.one97.paytm",
                                "net.one97.paytm.AJRJarvisSplash"
                            )
                        )
                        intent.putExtra("paymentmode", 2)
                        intent.putExtra("bill", bundle)
                        activity.startActivityForResult(intent, 9999)
                    }
                }
                // Reports the failure through handlePaytmResult as if the app had returned, so
                // callbacks still hear about it.
                if (!launched) {
                    val intent = Intent()
                    intent.putExtra("nativeSdkForMerchantMessage", "Not Launch PayTm")
                    handlePaytmResult(9999, intent)
                }
            }

            1 -> {
                // The Play Billing outcome is not returned here; it reaches notifyResult later
                // through PurchasesUpdatedHandler.
                GlobalScope.launch(Dispatchers.IO) {
                    GoogleStartClient.getInstance()
                        .initGooglePay(activity, data)
                }
            }

            // Started without requesting a result, so this route's outcome doesn't pass through
            // dispatchResult here.
            4 -> {
                val intent = Intent(activity, NewWebPayActivity::class.java)
                intent.putExtra("pay_url", data.payUrl)
                intent.putExtra("source", data.source)
                activity.startActivity(intent)
            }

            else -> throw IllegalArgumentException("无效的支付方式")
        }
    }

    /**
     * Posts to the main thread so callbacks can touch UI; success paths pass mode 1, failures 2
     * and user cancel 3; a null resultJson is delivered as an empty string.
     */
    private fun dispatchResult(mode: Int, kind: Int, orderId: String, resultJson: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            val data = resultJson.orEmpty()
            // Mode 1 clears all tracked ids and other modes remove only this one; an untracked id
            // leaves the list unchanged.
            synchronized(getOrderIds()) {
                if (!getOrderIds().contains(orderId)) {
                    return@synchronized
                }
                if (mode != 1) {
                    getOrderIds().remove(orderId)
                } else {
                    getOrderIds().clear()
                }
                return@synchronized
            }

            // Each live callback gets onPayStatus with the mode, then onPayResult with kind, id
            // and data.
            synchronized(callbacks.value) {
                for (weak in callbacks.value) {
                    weak.get()?.let {
                        it.onPayStatus(status = mode)
                        it.onPayResult(kind, orderId, data)
                    }
                }
                // After a failure or cancel, all registrations are dropped, so a screen must call
                // startPayment again to hear later results; after a success they stay.
                if (mode != 1) {
                    callbacks.value.clear()
                }
            }
        }
    }

    companion object {
        private var instance: PaymentClient? = null

        /**
         * Builds the singleton from the first caller's application context; later calls return it
         * and ignore their argument.
         */
        fun getInstance(activity: Activity): PaymentClient {
            if (instance == null) {
                synchronized(PaymentClient::class.java) {
                    if (instance == null) {
                        instance = PaymentClient(activity)
                    }
                }
            }
            return instance!!
        }
    }
}
