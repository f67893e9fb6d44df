/*
 * Holds call and message prices, each with its reward price, all as strings.
 */
package com.dalsavan.app.entity

data class IntimacyBasicInfo(
    val call_price: String,
    val call_reward_price: String,
    val message_price: String,
    val message_reward_price: String
)
