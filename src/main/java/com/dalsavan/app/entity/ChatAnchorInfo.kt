/*
 * Gson-mapped holder for one AnchorFakeInfo and a list of UserFakeInfo, each nullable.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class ChatAnchorInfo(
    @SerializedName("anchor_fake_info")
    val anchorFakeInfo: AnchorFakeInfo?,
    @SerializedName("user_fake_info")
    val userFakeInfo: List<UserFakeInfo>?
)
