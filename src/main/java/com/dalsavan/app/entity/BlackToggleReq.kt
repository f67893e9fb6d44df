/*
 * Gson serializes peerId as src_id and type as toggle_type.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class BlackToggleReq(
    /**
     * 用户账号
     */
    @SerializedName("src_id")
    val peerId: Long,
    @SerializedName("toggle_type")
    val type: Int
)
