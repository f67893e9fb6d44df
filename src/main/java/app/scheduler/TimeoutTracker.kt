/*
 * Keeps one delayed runnable per token, scheduled through the runnable scheduler to fire after 90
 * minutes. The map, guarded by the lock, holds each pending runnable so cancelTimeout can find and
 * cancel it later.
 */
package app.scheduler

import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import com.dalsavan.app.cache.DispatchRunnable
import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit

class TimeoutTracker(
    val runnableScheduler: RunnableScheduler,
    val processor: Processor,
) {
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    val pendingRunnables = LinkedHashMap<StartStopToken, Runnable>()

    fun cancelTimeout(token: StartStopToken) {
        val runnable = synchronized(lock) {
            pendingRunnables.remove(token)
        }
        // A token that was never scheduled, or was already cancelled, yields null, so nothing is
        // cancelled.
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    fun scheduleTimeout(token: StartStopToken) {
        val runnable = DispatchRunnable(15, this, token)
        // Scheduling the same token again overwrites the stored runnable, so cancelTimeout reaches
        // only the newest one.
        synchronized(lock) { pendingRunnables[token] = runnable }
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }
}
