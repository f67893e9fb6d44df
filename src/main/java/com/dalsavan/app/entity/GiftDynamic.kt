/*
 * Holds an image string and three integer settings that Gson fills from snake_case JSON keys
 * through SerializedName.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class GiftDynamic(
    @SerializedName("effect_img")
    val effectImg: String,
    @SerializedName("stay_time")
    val stayTime: Int,
    @SerializedName("effect_play_area_type")
    val effectPlayAreaType: Int,
    @SerializedName("effect_audio")
    val effectAudio: Int
)
