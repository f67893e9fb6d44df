/*
 * Gson fills nickName from the nickname key, and fills id and avatar directly.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class BlackList(
    val id: Long,
    @SerializedName("nickname")
    val nickName: String,
    val avatar: String
)
