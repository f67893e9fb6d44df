/*
 * Gson maps the JSON keys media_url and res_type onto these camel-case properties.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class FakeAlbum(
    @SerializedName("media_url")
    val mediaUrl: String,
    @SerializedName("res_type")
    val resType: Int,
)
