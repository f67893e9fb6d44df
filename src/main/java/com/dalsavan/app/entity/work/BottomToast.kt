package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

/**
 * 底部Toast配置
 */
data class BottomToast(
    val pre: String,
    val suf: String,
    @SerializedName("refresh_time")
    val refreshTime: Long
)
