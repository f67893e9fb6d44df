/*
 * Holds a bubble flag, a send-type code and tip text, each bound to a snake_case JSON key.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class GiftSwitch(
    @SerializedName("display_bubble")
    val displayBubble: Boolean,
    @SerializedName("send_gift_type")
    val sendGiftType: Int,
    @SerializedName("tip_title")
    val tipTitle: String,
    @SerializedName("tip_content")
    val tipContent: String
)
