/*
 * Gson model of level display data: an image, call price and duration texts with their color
 * strings, a countdown and a red-point flag.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

/**
 * Only levelTip is nullable; the other strings are declared non-null.
 */
data class LevelData(@SerializedName("level_img") val levelImg: String,
                     @SerializedName("call_price") val callPrice: String,
                     @SerializedName("call_duration") val callDuration: String,
                     @SerializedName("level_tip") val levelTip: String?,
                     @SerializedName("count_down") val countDown: Long = 0,
                     @SerializedName("call_duration_color") val callDurationColor: String,
                     @SerializedName("average_duration") val averageDuration: String,
                     @SerializedName("average_duration_color") val averageDurationColor: String,
                     @SerializedName("call_price_red_point") val callPriceRedPoint: Boolean
                        )
