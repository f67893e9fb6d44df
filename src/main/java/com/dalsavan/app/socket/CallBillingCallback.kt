/*
 * Declares onBillingTick as the only hook implementers of this callback receive.
 */
package com.dalsavan.app.socket

interface CallBillingCallback {
    fun onBillingTick()
}
