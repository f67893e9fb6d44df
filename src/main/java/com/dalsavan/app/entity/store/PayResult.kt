package com.dalsavan.app.entity.store

/**
 * The state of a queried order.
 */
data class PayResult(
    val order_no: String?,
    val status: Int
)
