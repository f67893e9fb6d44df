/*
 * Holds cost settings, with Gson mapping each snake_case JSON key to a camelCase property.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class VideoSystem(
    @SerializedName("cost_show")
    val costShow: String,
    @SerializedName("cost_min")
    val costMin: Int,
    @SerializedName("cost_max")
    val costMax: Int,
    @SerializedName("is_show")
    val isShow: Boolean,
    @SerializedName("cost_default")
    val costDefault: Int
)
