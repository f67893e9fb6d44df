/*
 * Gson model pairing dynamic_version, 0 when absent, with the entry list, null when absent.
 */
package com.dalsavan.common.http

import com.google.gson.annotations.SerializedName

data class MultiLanguageModel(
    @SerializedName("dynamic_version") val dynamicVersion: Long = 0,
    val list: List<MultiLanguageItemModel>? = null
)
