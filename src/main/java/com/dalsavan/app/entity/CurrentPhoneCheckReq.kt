/*
 * Bundles the area code, phone number and message code, which Gson writes under snake_case keys.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class CurrentPhoneCheckReq(
    @SerializedName("area_code")
    val areaCode: String,
    @SerializedName("phone_num")
    val phoneNum: String,
    @SerializedName("msg_code")
    val msgCode : String
)
