/*
 * Profit per channel, read from the JSON key channel_id; list nests further entries of this same
 * type.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class MessageProfit(
    @SerializedName("channel_id")
    var channel: String? = null,
    var profit: String? = null,
    var list: List<MessageProfit>? = null
)
