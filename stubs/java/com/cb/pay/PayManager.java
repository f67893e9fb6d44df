/* Stand-in for the payment services behind the pay SDK (Google Play Billing, Paytm, UPI, web
 * payment), which cannot be had here: every payment answers unpaid. */
package com.cb.pay;

import android.app.Activity;
import android.content.Intent;

import app.pay.PayCallback;

public final class PayManager {
    /** The code a payment that was not made reports. */
    public static final int CODE_UNPAID = -1;

    private static PayManager instance;

    private PayManager() {
    }

    public static synchronized PayManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /** No payment service answers here, so the payment is reported as not made. */
    public void pay(Activity activity, PayCallback params, PayResultCallback callback) {
        callback.onPayError(CODE_UNPAID, "unpaid");
    }

    public void handleActivityResult(int requestCode, Intent data) {
    }

    public void dispatchActivityResult(int requestCode, Intent data) {
    }
}
