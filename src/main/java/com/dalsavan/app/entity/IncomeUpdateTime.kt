/*
 * Holds UTC-0 date and datetime strings and a timestamp, each mutable with an empty or zero
 * default.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class IncomeUpdateTime(
    @SerializedName("utc_0_date")
    var utcDate: String? = "",

    @SerializedName("utc_0_datetime")
    var utcDateTime: String? = "",

    var time_stamp: Long = 0L
)
