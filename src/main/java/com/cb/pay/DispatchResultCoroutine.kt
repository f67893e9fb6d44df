/*
 * Sends one payment event to each weakly held callback in client.callbacks, picking the callback
 * method by type; null strings reach callbacks as empty strings.
 */
package com.cb.pay

/**
 * Coroutine to dispatch payment result to all registered callbacks.
 */
internal fun dispatchResultCoroutine(
    client: PaymentClient,
    type: Int,
    status: Int,
    orderId: String?,
    errorMsg: String?
) {
    // Iterate over all registered callbacks
    for (callbackRef in client.callbacks.value) {
        val callback = callbackRef.get()
        // Types other than 1, 2 or 3 reach no callback, and collected references are skipped.
        when (type) {
            1 -> {
                if (callback != null) {
                    callback.onPayResult(status, orderId.orEmpty(), errorMsg.orEmpty())
                }
            }
            2 -> {
                if (callback != null) {
                    callback.onPayError(status, errorMsg.orEmpty())
                }
            }
            3 -> {
                if (callback != null) {
                    callback.onPayStatus(status)
                }
            }
        }
    }
}
