/*
 * Wraps the task response: a countdown, two status codes, a reward count, and the regular and
 * new-anchor task lists.
 */
package com.dalsavan.app.entity.task

import com.google.gson.annotations.SerializedName

/**
 * Either task list may be null when absent.
 */
data class AnchorTaskData(
        @SerializedName("count_down")
        val countDown: Long,
        @SerializedName("anchor_status")
        val anchorStatus: Int,
        @SerializedName("new_anchor_task_status")
        val newAnchorTaskStatus: Int,
        @SerializedName("reward_count")
        val rewardCount: Int,
        val task: List<AnchorTask>?,
        @SerializedName("new_anchor_task")
        val newAnchorTask: List<NewAnchorTask>?,
)
