/*
 * Holds one anchor task that Gson parses from JSON, mapping each snake_case key to a camelCase
 * field; the redirect may be null.
 */
package com.dalsavan.app.entity.task

import com.google.gson.annotations.SerializedName

data class NewAnchorTask(
    @SerializedName("task_id")
    val taskId: Int,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("task_name")
    val taskName: String,

    @SerializedName("task_desc")
    val taskDesc: String,

    @SerializedName("task_status")
    val taskStatus: Int,

    @SerializedName("reward_count")
    val rewardCount: Int,

    val redirect: Redirect?
)
