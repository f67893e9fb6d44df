/*
 * Gson-mapped summary of a user's call level: the current level, its image, and reward and
 * duration figures kept as strings. It also carries a refresh timestamp, a level chart position,
 * the full reward list and a nested data view.
 */
package com.dalsavan.app.entity.call

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys to camelCase properties; only announcement and
 * chatPrice are declared nullable.
 */
data class CallLevelInfo(
    val level: Int,
    @SerializedName("level_img") val levelImg: String,
    @SerializedName("level_reward") val levelReward: String,
    @SerializedName("total_call_duration") val totalCallDuration: String,
    @SerializedName("average_call_duration") val averageCallDuration: String,
    @SerializedName("average_call_duration_rule") val averageCallDurationRule: String,
    @SerializedName("level_reward_rule") val levelRewardRule: String,
    @SerializedName("refresh_time") val refreshTime: Long,
    @SerializedName("level_chart_location") val levelChartLocation: LevelChart,
    @SerializedName("all_level_reward") val allLevelReward: List<LevelReward>,
    @SerializedName("data_view") val dataView: CallData,
    val announcement: Announcement?,
    @SerializedName("chat_price") val chatPrice: String?
)
