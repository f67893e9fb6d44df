/*
 * Gson maps areaCode and phoneNum to the area_code and phone_num JSON keys.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class BindVerifyCodeReq(
    @SerializedName("area_code")
    val areaCode: String,
    @SerializedName("phone_num")
    val phoneNum: String
)
