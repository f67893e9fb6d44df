/*
 * Sets up the billing connection once and then hands off to GooglePayCheckCoroutine on the main
 * dispatcher. When GooglePayClient is not ready and the context is still alive, it installs a
 * GooglePayListenerImpl and stores a new GooglePayClient.billingClient built from the application
 * context and purchases listener. Unless that client's a() check passes, it registers a billing
 * broadcast receiver and binds the Play Store billing service. Every failure path reports through
 * one BillingSetupListener wrapping LogInitCallback, and a one-second delay follows any attempt.
 */
package com.cb.pay

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import app.pay.BillingSetupListener
import app.pay.PayCallback
import com.dalsavan.app.ui.store.PaymentActivity
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Initialize Google Pay (GooglePayClient)
 */
internal suspend fun initGooglePayCoroutine(client: PaymentClient, activity: PaymentActivity, callback: PayCallback) {
    // Skip initialization when Google Pay is already ready
    if (!GooglePayClient.isReady()) {
        // The context is weakly held; if it has been collected, setup is skipped but the
        // one-second delay still runs.
        val context = client.contextRef.get()
        if (context != null) {
            Log.i("[ PayClient ]", "initGooglePay")
            // Create init callback
            val logInit: (Int) -> Unit = LogInitCallback
            // Listener bound to the client
            val listener = GooglePayListenerImpl(client)
            // Set listener on singleton
            GooglePayClient.listener = listener
            // Use application context
            val appContext: Context = if (context is Application) context else context.getApplicationContext()!!
            // Get purchases listener
            val purchasesListener = GooglePayClient.purchasesUpdatedListener
            // A missing purchases listener throws IllegalArgumentException out of this suspend
            // function before any delay or main-thread hand-off.
            if (purchasesListener == null) {
                throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
            }
            // Create BillingClient
            val billingClient = t0.a_2(appContext, purchasesListener)
            GooglePayClient.billingClient = billingClient
            // When a() already returns true, binding is skipped and LogInitCallback receives 0
            // directly.
            if (!billingClient.a()) {
                val bc = GooglePayClient.billingClient
                // Start connection
                val retryListener = BillingSetupListener(logInit)
                // These checks match the logged cases of a valid connection, bc.a equal to 1 and
                // bc.a equal to 3; each reports a different t0.l_2 value without binding.
                if (bc.a()) {
                    zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.")
                    retryListener.onBillingSetupFinished(t0.l_2.f)
                } else if (bc.a == 1) {
                    zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.")
                    retryListener.onBillingSetupFinished(t0.l_2.c)
                } else if (bc.a == 3) {
                    zzb.zzj("BillingClient", "Client was already closed and can\'t be reused. Please create another instance.")
                    retryListener.onBillingSetupFinished(t0.l_2.g)
                } else {
                    // Set state to CONNECTING (1)
                    bc.a = 1
                    // Register receiver
                    val helper = bc.d
                    val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                    intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                    val receiver = helper.b as androidx.mediarouter.app.a_2
                    // receiver.b guards registration so a repeated setup does not register the
                    // same receiver twice; it is set only after registerReceiver returns.
                    if (!receiver.b) {
                        val registeredReceiver =
                            (receiver.d as cn.thinkingdata.android.r_2).b as androidx.mediarouter.app.a_2
                        (helper.a as Context).registerReceiver(registeredReceiver, intentFilter)
                        receiver.b = true
                    }
                    zzb.zzi("BillingClient", "Starting in-app billing setup.")
                    // Create ServiceConnection
                    val connection = t0.k_2(bc, retryListener)
                    bc.g = connection
                    // Build service intent
                    val stubIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    stubIntent.setPackage("com.android.vending")
                    // The stub intent names only the action and the Play Store package; querying
                    // it finds the service class to bind, and a null or empty result means no
                    // billing service.
                    val resolveInfos = bc.e.getPackageManager().queryIntentServices(stubIntent, 0)
                    if (resolveInfos.isNullOrEmpty()) {
                        // Each failure path resets bc.a to 0 before reporting t0.l_2.b, so a later
                        // call reaches this else branch again instead of the bc.a equal to 1 case.
                        bc.a = 0
                        zzb.zzi("BillingClient", "Billing service unavailable on device.")
                        retryListener.onBillingSetupFinished(t0.l_2.b)
                    } else {
                        val serviceInfo = resolveInfos.get(0).serviceInfo
                        if (serviceInfo == null) {
                            bc.a = 0
                            zzb.zzi("BillingClient", "Billing service unavailable on device.")
                            retryListener.onBillingSetupFinished(t0.l_2.b)
                        } else {
                            val packageName = serviceInfo.packageName
                            val className = serviceInfo.name
                            // The resolved service must belong to com.android.vending and have a
                            // class name; anything else is rejected as an invalid Play Store.
                            if ("com.android.vending" != packageName || className == null) {
                                zzb.zzj("BillingClient", "The device doesn\'t have valid Play Store.")
                                bc.a = 0
                                zzb.zzi("BillingClient", "Billing service unavailable on device.")
                                retryListener.onBillingSetupFinished(t0.l_2.b)
                            } else {
                                val compName = ComponentName(packageName, className)
                                val serviceIntent = Intent(stubIntent)
                                serviceIntent.setComponent(compName)
                                // The bind intent copies the stub, adds an explicit component and
                                // carries bc.b as the playBillingLibraryVersion extra.
                                serviceIntent.putExtra("playBillingLibraryVersion", bc.b)
                                val bound = bc.e.bindService(serviceIntent, connection, 1)
                                // On success nothing is reported to retryListener here; only a
                                // failed bind reports t0.l_2.b.
                                if (bound) {
                                    zzb.zzi("BillingClient", "Service was bonded successfully.")
                                } else {
                                    zzb.zzj("BillingClient", "Connection to Billing service is blocked.")
                                    bc.a = 0
                                    zzb.zzi("BillingClient", "Billing service unavailable on device.")
                                    retryListener.onBillingSetupFinished(t0.l_2.b)
                                }
                            }
                        }
                    }
                }
            } else {
                // Already set up - call log callback
                logInit(0)
            }
        }
        // Wait 1 second before continuing
        delay(1000L)
    }

    // After init, switch to Dispatchers.Main
    val coroutineBlock = GooglePayCheckCoroutine(client, activity, callback)
    // GooglePayCheckCoroutine runs on Dispatchers.Main whether setup ran, was skipped because
    // GooglePayClient was ready, or found the context gone; withContext suspends until it
    // finishes.
    withContext(Dispatchers.Main, coroutineBlock)
}
