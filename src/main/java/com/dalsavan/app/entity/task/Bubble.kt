/*
 * Says whether a bubble is displayed and gives its show time as an Int.
 */
package com.dalsavan.app.entity.task

import com.google.gson.annotations.SerializedName

data class Bubble (
    val display: Boolean,
    @SerializedName("show_time")
    val showTime: Int
)
