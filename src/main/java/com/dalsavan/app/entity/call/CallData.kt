/*
 * Gson-mapped call statistics: income, work time, two rules, and optional private and match call
 * details.
 */
package com.dalsavan.app.entity.call

import com.google.gson.annotations.SerializedName

data class CallData(
    val income: String,
    @SerializedName("work_time")
    val workTime: String,
    @SerializedName("total_call_rule")
    val totalCallRule: CallRule,
    @SerializedName("average_call_duration_rule")
    val averageCallDurationRule: CallRule,
    @SerializedName("private_call")
    val privateCallData: List<CallDataDetail>?,
    @SerializedName("match_call")
    val matchCallData: List<CallDataDetail>?
)
