/*
 * Describes one in-app notification: title, body, its kind, a jump type, a peer id and an optional
 * unique number.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class AppInternalNotifyData(
    val title: String,
    val content: String,
    var type: AppInternalNotifyType,
    @SerializedName("jump_type")
    val jumpType: String,
    @SerializedName("peer_id")
    val peerId: Long,
    @SerializedName("unique_no")
    val uniqueNo: String? = "",
)
