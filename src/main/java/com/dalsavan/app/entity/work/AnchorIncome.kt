/*
 * Carries anchor income from JSON; Gson reads the diamond and dollar amounts as strings, not
 * numbers.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

data class AnchorIncome(
    @SerializedName("diamonds")
    val diamonds: String,
    @SerializedName("dollar")
    val dollar: String,
    @SerializedName("text")
    val text: String
)
