/*
 * Holds one sub-task's progress parsed by Gson: current and target values, status and reward
 * count, keyed by snake_case JSON names.
 */
package com.dalsavan.app.entity.task

import com.google.gson.annotations.SerializedName

data class TaskProgress(
    @SerializedName("sub_task_id")
    val subTaskId: Int,

    @SerializedName("task_status")
    val taskStatus: Int,

    @SerializedName("reward_count")
    val rewardCount: Int,

    @SerializedName("target_value")
    val targetValue: Int,

    @SerializedName("current_value")
    val currentValue: Int
)
