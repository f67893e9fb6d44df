/*
 * Immutable bundle of the five values that describe sending one gift.
 */
package com.dalsavan.app.entity

data class SendGiftReq(
    val amount: Int,
    val dst_id: Int,
    val gift_id: Int,
    val project: String,
    val trade_type: Int
)
