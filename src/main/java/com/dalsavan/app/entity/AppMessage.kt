/*
 * Carries one message notification: its kind, jump type, id, avatar, text and optional intimacy
 * and level. Gson reads notify_type and jump_typ keys, while the other fields use their own names.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class AppMessage(
    @SerializedName("notify_type")
    val notifyType: AppInternalNotifyType,
    @SerializedName("jump_typ")
    val jumpType: String,
    val id: Long,
    val avatar: String,
    val title: String,
    val content: String,
    val intimacy: Int? = null,
    val level: Int? = null,
    val uniqueNo: String? = "",
    val groupId: String = "",
    val userFakeId: String = "",
    val shadowAnchorId: String = "",
)
