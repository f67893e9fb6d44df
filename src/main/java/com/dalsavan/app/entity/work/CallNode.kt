package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

/**
 * 拨打通话节点
 */
data class CallNode(
    val required: String,
    @SerializedName("required_int")
    val requiredInt: Int,
    @SerializedName("get_level")
    val getLevel: String
)
