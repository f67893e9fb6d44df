/*
 * Describes one task entry mapped from snake_case JSON by Gson; title and content keep their JSON
 * names.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

data class TaskCenter(
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("task_func")
    val taskFunc: Int,
    val title: String,
    val content: String,
    @SerializedName("is_jump")
    val isJump: Boolean
)
