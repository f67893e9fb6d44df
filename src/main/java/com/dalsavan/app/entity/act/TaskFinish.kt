/*
 * Holds a finished task's id, content, award text and function number.
 */
package com.dalsavan.app.entity.act

data class TaskFinish(
    val task_id:Int,
    val content:String,
    val award:String,
    val task_func:Int
)
