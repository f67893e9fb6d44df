/*
 * Holds app-wide settings deserialized by Gson; snake_case properties match JSON keys by name,
 * while camelCase ones take their keys from @SerializedName.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

/**
 * Only union_policy and the three invite tip values are nullable; heartIntervalTime defaults to 10
 * and taskIntervalTime to 0 when omitted from a Kotlin constructor call.
 */
data class CommonMessage(
    val program_guides_config: ProgramGuidesConfig,
    val quick_reply_content_max: Int,
    val call_income_tip: String,
    val union_policy: String?,
    val url_income_report: String,
    val working_mode_check_time: Int,
    @SerializedName("heart_interval_time")
    val heartIntervalTime: Int = 10,
    @SerializedName("invite_tip_image")
    val inviteTipImage: String?,
    @SerializedName("invite_tip_image_link")
    val inviteTipImageLink: String?,
    @SerializedName("invite_tip_image_show")
    val inviteTipImageShow: Boolean?,
    @SerializedName("need_create_union")
    val needCreateUnion: Boolean,
    @SerializedName("working_mode_tips")
    val workingModeTips: String,
    @SerializedName("task_interval_time")
    val taskIntervalTime: Int = 0
) {
}
