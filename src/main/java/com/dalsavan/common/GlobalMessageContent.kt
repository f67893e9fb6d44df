/*
 * Gson model for a message naming a gift, a user and a target user; SerializedName maps each
 * snake_case JSON key, and since Gson skips the constructor, absent ints and longs stay 0.
 */
package com.dalsavan.common

import com.google.gson.annotations.SerializedName

data class GlobalMessageContent(
    @SerializedName("gift_avatar") val giftAvatar: String?,
    @SerializedName("gift_count") val giftCount: Int,
    @SerializedName("gift_id") val giftId: Int,
    @SerializedName("msg_key") val msgKey: String?,
    @SerializedName("target_user_avatar") val targetUserAvatar: String?,
    @SerializedName("target_user_id") val targetUserId: Int,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("user_avatar") val userAvatar: String?,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("target_name") val targetName: String?,
    @SerializedName("user_name") val userName: String?
)
