/*
 * Describes one anchor task, with Gson annotations mapping snake_case JSON keys onto camelCase
 * properties.
 */
package com.dalsavan.app.entity.task

import com.google.gson.annotations.SerializedName

/**
 * Only otherExtra, redirect and progress are nullable, so a task may come without them.
 */
data class AnchorTask(
        @SerializedName("task_id")
        val taskId: Int,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("task_name")
        val taskName: String,
        @SerializedName("task_desc")
        val taskDesc: String,
        @SerializedName("other_extra")
        val otherExtra: String?,
        @SerializedName("reward_count")
        val rewardCount: Int,
        val redirect: Redirect?,
        val progress: List<TaskProgress>?
)
