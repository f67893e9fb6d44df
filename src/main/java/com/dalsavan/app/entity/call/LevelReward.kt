/*
 * Gson fills one level entry: an integer level number plus string fields for its image, reward and
 * minimum call price.
 */
package com.dalsavan.app.entity.call

import com.google.gson.annotations.SerializedName

data class LevelReward(
    val level: Int,
    @SerializedName("level_img")
    val levelImg: String,
    @SerializedName("level_reward")
    val levelReward: String,
    @SerializedName("call_price_min")
    val callPriceMin : String
)
