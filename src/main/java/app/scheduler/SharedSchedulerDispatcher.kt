/*
 * Shared dispatcher object: both a and e forward the block to c_2.c.scheduler.e with k_2.h,
 * differing only in the final flag.
 */
package app.scheduler

import app.scheduler.c_2
import app.scheduler.k_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.h_2

internal object SharedSchedulerDispatcher : h_2() {
    override fun a(context: CoroutineContext, block: Runnable): Unit =
        c_2.c.scheduler.e(block, k_2.h, false)

    override fun e(context: CoroutineContext, block: Runnable): Unit =
        c_2.c.scheduler.e(block, k_2.h, true)
}
