package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

/**
 * Say Hi 返回结构
 * first、last 通过 GSON 注解映射为 is_first、is_last。
 */
data class SayHiResult(
    @SerializedName("is_first") var first: Boolean = false,
    @SerializedName("is_last") var last: Boolean = false,
    var total: Int = 0,
    var payload: List<SayHiMessage>? = null
)
