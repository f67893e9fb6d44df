/*
 * Holds a show flag plus the task content and reward strings.
 */
package com.dalsavan.app.entity.act

data class TaskGuide(
    val is_show:Boolean,
    val task_content:String,
    val task_reward:String
)
