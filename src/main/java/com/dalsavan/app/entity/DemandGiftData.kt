/*
 * Gson-mapped wrapper pairing a total count and display flag with a nullable gift list.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class DemandGiftData(
    @SerializedName("total") val total: Int,
    @SerializedName("is_display") val isDisplay: Boolean,
    @SerializedName("gifts") val gifts: List<DemandGiftBean>?
)
