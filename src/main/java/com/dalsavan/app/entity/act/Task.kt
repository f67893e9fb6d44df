/*
 * Immutable task record holding ids, display texts, images, status, award details and flags.
 */
package com.dalsavan.app.entity.act

/**
 * Only task_award_img and task_icon may be null; every other field must be present.
 */
data class Task(
    val task_id: String,
    val task_class_id: String,
    val func_img: String,
    val task_title: String,
    val task_content: String,
    val task_status: Int,
    val task_award_show: String,
    val task_award_img: String?,
    val task_func: Int,
    val can_do: Boolean,
    val task_icon: String?,
    val task_group_key: String,
)
