/*
 * Holds one call-type record that Gson fills from JSON, with each snake_case key mapped to a
 * property by SerializedName. Prices are kept as strings, not numbers. Properties typed nullable
 * allow for keys that may be absent, and WorkModeInfo and SouthFish are nested records parsed the
 * same way.
 */
package com.dalsavan.app.entity.call

import com.google.gson.annotations.SerializedName

data class CallTypeData(
    @SerializedName("call_type")
    val callType: Int,
    @SerializedName("track_call_type")
    val trackCallType: String,
    @SerializedName("call_price")
    val callPrice:String,
    @SerializedName("match_keep_duration")
    val matchKeepDuration: Long?,
    val text: String?,
    @SerializedName("display_text")
    val displayText : Boolean?,
    @SerializedName("display_new_avatar")
    val displayNewAvatar: Boolean?,
    @SerializedName("work_mode_info")
    val workModeInfo: WorkModeInfo?,
    @SerializedName("partner_south_fish")
    val partnerSouthFish : SouthFish?,
)
