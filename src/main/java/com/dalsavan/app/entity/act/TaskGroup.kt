/*
 * Holds a task group's numeric id, name and key string.
 */
package com.dalsavan.app.entity.act

data class TaskGroup(
    val id:Int,
    val name:String,
    val key:String,
)
