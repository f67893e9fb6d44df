package com.dalsavan.app.entity.store

/**
 * A created payment order.
 */
data class OrderData(
    val order_no: String?,
    val order_string: String?,
    val product: Product
)
