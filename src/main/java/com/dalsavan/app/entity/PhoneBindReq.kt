/*
 * Carries a phone binding request whose properties Gson maps to snake_case JSON keys.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

/**
 * extra has no annotation, so its JSON key is its own name.
 */
data class PhoneBindReq(
    @SerializedName("area_code") val areaCode: String,
    @SerializedName("phone_num") val phoneNum: String,
    @SerializedName("msg_code") val msgCode: String,
    @SerializedName("bind_tag") val bindTag: Int,
    val extra: String?
)
