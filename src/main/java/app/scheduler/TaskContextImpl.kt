/*
 * Task context that stores the task mode it is given and does nothing after a task.
 */
package app.scheduler

import kotlinx.coroutines.scheduling.TaskContext

private class TaskContextImpl(override val taskMode: Int) : TaskContext {
    override fun afterTask() { /*nothing*/
    }
}
