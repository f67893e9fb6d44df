/*
 * Carries a push notification's title, text, background image and button; the annotations map the
 * snake_case JSON keys onto camelCase fields.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class PushNotifyData(
    val title: String,
    val content: String,
    @SerializedName("background_img")
    val backgroundImg: String,
    @SerializedName("btn_type")
    val btnType: Int,
    @SerializedName("jump_url")
    val jumpUrl: String,
    @SerializedName("btn_content")
    val btnContent: String
)
