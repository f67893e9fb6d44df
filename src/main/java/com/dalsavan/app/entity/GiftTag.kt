/*
 * Pairs a tag id with its icon string, read from snake_case JSON keys.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class GiftTag(
    @SerializedName("tag_id")
    val tagId: String,
    @SerializedName("tag_icon")
    val tagIcon: String
)
