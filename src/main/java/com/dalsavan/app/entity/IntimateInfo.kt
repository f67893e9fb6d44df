/*
 * Gson data holder whose fields are all nullable, so absent JSON keys leave them null;
 * intimateRange reads the key intimate_range.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class IntimateInfo(
    @SerializedName("top_intimate_str")
    var top_intimate_str: String?,
    @SerializedName("intimate_range")
    val intimateRange: List<IntimateRange>?,
    var intimate_start:String?,
    var intimate_diff:String?,
    var intimate_end:String?,
    val intimate_income: List<IntimateIome>?
)
