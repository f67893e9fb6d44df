/*
 * Scheduler task that wraps a Runnable; running it runs the wrapped code and then notifies the
 * task context.
 */
package app.scheduler

import b7.t_2
import kotlinx.coroutines.scheduling.TaskContext

internal class RunnableTask(
    @JvmField val runnable: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : SchedulerTask(submissionTime, taskContext) {
    override fun run() {
        try {
            runnable.run()
        } finally {
            // Because this sits in finally, afterTask runs even when the runnable throws.
            taskContext.afterTask()
        }
    }

    override fun toString(): String =
        "Task[${runnable.javaClass.simpleName}@${t_2.a(runnable)}, $submissionTime, $taskContext]"
}
