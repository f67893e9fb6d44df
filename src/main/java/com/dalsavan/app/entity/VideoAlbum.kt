/*
 * Holds cost settings parsed by Gson; each SerializedName ties a snake_case JSON key to its
 * camelCase property.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class VideoAlbum(
    @SerializedName("cost_show") val costShow: String,
    @SerializedName("cost_min") val costMin: Int,
    @SerializedName("cost_max") val costMax: Int,
    @SerializedName("is_show") val isShow: Boolean,
    @SerializedName("cost_default") val costDefault: Int
)
