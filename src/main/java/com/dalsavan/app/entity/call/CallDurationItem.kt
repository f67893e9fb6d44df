/*
 * Duration entry with id, name, avatar, call state text and a Long time.
 */
package com.dalsavan.app.entity.call

import com.google.gson.annotations.SerializedName

data class CallDurationItem(
    val id: Long,
    val name: String,
    val avatar: String,
    @SerializedName("call_state_content")
    val callStateContent: String,
    val time: Long
)
