/*
 * Gson model of one translated entry; missing fields default to empty strings.
 */
package com.dalsavan.common.http

import com.google.gson.annotations.SerializedName

data class MultiLanguageItemModel(
    @SerializedName("key_name") val keyName: String = "",
    @SerializedName("key_value") val keyValue: String = "",
)
