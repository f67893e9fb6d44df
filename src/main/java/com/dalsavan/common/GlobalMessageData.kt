/*
 * Gson model for one poll response: the queued messages plus the offset for the next request.
 */
package com.dalsavan.common

import com.google.gson.annotations.SerializedName

data class GlobalMessageData(
    @SerializedName("offset")
    val offset: Long,
    @SerializedName("list")
    val list: List<GlobalMessageItem>?
)
