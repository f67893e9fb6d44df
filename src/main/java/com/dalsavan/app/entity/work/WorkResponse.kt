/*
 * Models the JSON body of a work-summary response that Gson maps through the @SerializedName keys.
 * Every nested section is nullable, so an absent key becomes null instead of failing the parse.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

/**
 * Total and average call duration share the TotalCallDuration type.
 */
data class WorkResponse(
    @SerializedName("help_url")
    val helpUrl: String,
    @SerializedName("today_data")
    val todayData: TodayData?,
    @SerializedName("level_data")
    val levelData: LevelData?,
    @SerializedName("task_center")
    val taskCenter: List<TaskCenter>?,
    @SerializedName("total_call_duration")
    val totalCallDuration: TotalCallDuration?,
    @SerializedName("average_call_duration")
    val averageCallDuration: TotalCallDuration?,
    @SerializedName("bottom_toast")
    val bottomToast: BottomToast?,
    @SerializedName("reward_rank")
    val rewardRank: List<String>?,
    @SerializedName("anchor_income")
    val anchorIncome: AnchorIncome?,
    @SerializedName("show_new_guide")
    val showNewGuide: Boolean
)
