/*
 * Immutable record pairing gift and gift type ids with display text and images.
 */
package com.dalsavan.app.entity

data class CallGiftGuideData(
    val img: String,
    val giftId: Int,
    val nameKey: String,
    val content: String,
    val contentImg: String,
    val giftTypeId: Int
)
