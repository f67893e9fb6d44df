/*
 * Holds a task function's name, short and long texts, expiry time, banner and main images, upload
 * value and an optional task list.
 */
package com.dalsavan.app.entity.act

data class TaskDetail(
    val task_func_name: String,
    val task_func_desc_short:String,
    val task_func_desc_long:String,
    val task_func_expire_time:Long,
    val task_func_banner_img:String,
    val task_func_img:String,
    val task_upload:Int,
    val task_list:List<Task>?
)
