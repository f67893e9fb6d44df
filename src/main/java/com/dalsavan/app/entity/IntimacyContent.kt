/*
 * Groups integer call and message prices and their rewards with an intimacy value and a list of
 * footer entries.
 */
package com.dalsavan.app.entity

data class IntimacyContent(
    val call_price: Int,
    val call_reward_price: Int,
    val footer_info: List<FooterInfo>,
    val message_price: Int,
    val intimacy_values: Int,
    val message_reward_price: Int
)
