/*
 * Describes one gift as Gson maps it from JSON: each snake_case key is bound to a camelCase
 * property through SerializedName, and the dynamic and gift_tag keys decode into nested
 * GiftDynamic and GiftTag objects.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two beans with equal property values compare equal and share a hash code.
 */
data class DemandGiftBean(
    @SerializedName("id") val id: Long,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("name") val name: String,
    @SerializedName("name_key") val nameKey: String,
    @SerializedName("big_pic") val bigPic: String,
    @SerializedName("mid_pic") val midPic: String,
    @SerializedName("small_pic") val smallPic: String,
    @SerializedName("state") val state: Int,
    @SerializedName("sortv") val sortv: Int,
    @SerializedName("dynamic") val dynamic: GiftDynamic,
    @SerializedName("price") val price: Int,
    @SerializedName("pallocate") val pallocate: String,
    @SerializedName("version") val version: String,
    @SerializedName("platform") val platform: Int,
    @SerializedName("utm_source") val utmSource: String,
    @SerializedName("app_id") val appId: Int,
    @SerializedName("labels") val labels: String,
    @SerializedName("labels_desc") val labelsDesc: String,
    @SerializedName("gift_level") val giftLevel: String,
    @SerializedName("display_gift_effect") val displayGiftEffect: Int,
    @SerializedName("gift_tag") val giftTag: GiftTag
)
