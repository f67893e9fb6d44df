/*
 * Only logs the billing setup response code.
 */
package com.cb.pay

import android.util.Log

internal object LogInitCallback : (Int) -> Unit {
    override fun invoke(responseCode: Int) {
        Log.i("[ PayClient ]", "initialize it====$responseCode")
    }
}
