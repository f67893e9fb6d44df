package com.dalsavan.app.entity.store

/**
 * A product list answer: the products, the payment ways and, for the new-user offer, the seconds
 * it has left.
 */
data class ProductResponse(
    val list: ArrayList<Product>?,
    val payment: ArrayList<Payment>?,
    val count_down: Long?
)
