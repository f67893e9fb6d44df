/*
 * Pairs a flag, read from JSON key display_recharge, with guide text.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class RechargeGuide(
    @SerializedName("display_recharge")
    val displayRecharge: Boolean,
    val text: String
)
