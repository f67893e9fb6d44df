/*
 * Gson model of one global message; items with null msgContent are never queued, and msgType
 * decides display priority.
 */
package com.dalsavan.common

import com.google.gson.annotations.SerializedName

data class GlobalMessageItem(
    @SerializedName("msg_id")
    val msgId: String?,
    @SerializedName("msg_type")
    val msgType: String?,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("msg_content")
    val msgContent: GlobalMessageContent?
)
