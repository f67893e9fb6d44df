/*
 * Pairs current and total values, each as an Int and as text, with a CallNode list and a color
 * string; Gson maps the snake_case keys.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

data class TotalCallDuration(
    val title: String,
    val tips: String,
    @SerializedName("current_val_int")
    val currentValInt: Int,
    @SerializedName("current_val_str")
    val currentValStr: String,
    @SerializedName("total_val_int")
    val totalValInt: Int,
    @SerializedName("total_val_str")
    val totalValStr: String,
    @SerializedName("call_node")
    val callNode: List<CallNode>,
    val color: String,
)
