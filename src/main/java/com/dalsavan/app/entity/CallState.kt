/*
 * Gson-mapped call status. The key project feeds channel, and the recharge guide and fee flag are
 * nullable.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class CallState(
    @SerializedName("project")
    val channel: String,
    val state: Int,
    @SerializedName("recharge_guide")
    val rechargeGuide: RechargeGuide?,
    @SerializedName("is_deduct_fee")
    val isDeductFee: Boolean?
)
