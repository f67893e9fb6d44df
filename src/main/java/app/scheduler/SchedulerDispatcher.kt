/*
 * Abstract s_2 subclass that builds one a_2 from its four pool parameters at construction. Calls
 * to both a and e go to a_2.l on that instance, and the two differ only in the flag passed (false
 * versus true) and the trailing number (6 versus 2).
 */
package app.scheduler

import app.scheduler.a_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.s_2

/**
 * Dispatcher that runs every block on its own scheduler instance.
 */
internal abstract class SchedulerDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
) : s_2() {

    @JvmField
    val scheduler = a_2(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    override fun a(context: CoroutineContext, block: Runnable) {
        a_2.l(scheduler, block, false, 6)
    }

    override fun e(context: CoroutineContext, block: Runnable) {
        a_2.l(scheduler, block, true, 2)
    }
}
