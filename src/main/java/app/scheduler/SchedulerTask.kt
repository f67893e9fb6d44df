/*
 * Base for runnable tasks that carry a mutable submission time and task context; the no-argument
 * constructor uses time 0 and k_2.g.
 */
package app.scheduler

import app.scheduler.k_2
import kotlin.PublishedApi
import kotlinx.coroutines.scheduling.TaskContext

@PublishedApi
internal abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {

    constructor() : this(0, k_2.g)

}
