/*
 * Gson-mapped call fields whose JSON keys differ from the property names ("project" fills channel,
 * "rtc" fills token); the class is open so CallInfo can extend it, and null, false and 0 stay in
 * place when a key is absent.
 */
package com.dalsavan.app.call.bean

import com.google.gson.annotations.SerializedName

open class CallBaseInfo {
    @SerializedName("project")
    var channel: String? = null

    @SerializedName("rtc")
    var token: String? = null

    @SerializedName("ago_id")
    var agoraId: String? = null

    @SerializedName("remote_id")
    var callee: String? = null

    @SerializedName("free_call")
    var freeCall = false

    @SerializedName("free_call_second")
    var freeCallSecond = 0

    override fun toString(): String {
        return "Temp(agoraId=$agoraId, channel=$channel, token=$token, callee=$callee, freeCall=$freeCall, freeCallSecond=$freeCallSecond)"
    }

}
