package com.dalsavan.app.entity.task

import com.google.gson.annotations.SerializedName

/**
 * 任务红点信息响应
 */
data class TaskRedPointResponse(
    /**
     * 气泡信息（可选）
     */
    val bubble: Bubble?,

    /**
     * 是否有红点
     */
    @SerializedName("red_point")
    val redPoint: Boolean
)
