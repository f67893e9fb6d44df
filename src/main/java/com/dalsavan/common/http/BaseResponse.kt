/*
 * Generic response envelope that Gson fills, wrapping a typed payload with its status.
 */
package com.dalsavan.common.http

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {

    @SerializedName("request_id")
    var requestId: String? = ""
    /**
     * Keeps -1 when the parsed body has no code key.
     */
    var code = -1
    var msg: String? = ""

    @SerializedName("msg_key")
    var msgKey: String? = ""
    var data: T? = null
}
