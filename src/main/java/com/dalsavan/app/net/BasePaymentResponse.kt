package com.dalsavan.app.net

import com.google.gson.annotations.SerializedName

/**
 * 第三方支付统一协议
 * @param T
 */
class BasePaymentResponse<T> {

    /** 错误码  */
    @SerializedName("error_code")
    var errorCode: String = ""

    /** 提示信息  */
    @SerializedName("error_message")
    var errorMsg: String = ""

    /** 状态  */
    var success: Boolean = false

    /** 任意类型数据  */
    var data: T? = null
}
