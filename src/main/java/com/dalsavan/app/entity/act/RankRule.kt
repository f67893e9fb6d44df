package com.dalsavan.app.entity.act

import com.google.gson.annotations.SerializedName

// 规则说明
data class RankRule(
    @SerializedName("title_key")
    val title: String,
    @SerializedName("content_key")
    val content: String
)
