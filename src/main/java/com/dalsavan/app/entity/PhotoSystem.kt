/*
 * Holds cost bounds, a default cost, a display string and a visibility flag, mapped by Gson from
 * snake_case keys.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

/**
 * The same JSON object can decode into either this type or PhotoAlbum.
 */
data class PhotoSystem(
    @SerializedName("cost_show") val costShow: String,
    @SerializedName("cost_min") val costMin: Int,
    @SerializedName("cost_max") val costMax: Int,
    @SerializedName("is_show") val isShow: Boolean,
    @SerializedName("cost_default") val costDefault: Int
)
