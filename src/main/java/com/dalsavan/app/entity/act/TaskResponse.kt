/*
 * Holds optional lists of task groups and tasks, either of which may be null.
 */
package com.dalsavan.app.entity.act

data class TaskResponse(
            val group:List<TaskGroup>?,
            val `data`:List<Task>?,
)
