/*
 * Arms a 90-minute delayed stop for each StartStopToken through the RunnableScheduler, and lets
 * that stop be disarmed before it fires. The lock guards only the token-to-runnable map, and the
 * scheduler calls happen outside it.
 */
package app.timer

import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit

class TokenTimer(
    private val scheduler: RunnableScheduler,
    val listener: Processor
) {

    private val timeoutMillis = TimeUnit.MINUTES.toMillis(90L)
    private val lock = Any()
    private val pending = mutableMapOf<StartStopToken, Runnable>()

    fun cancel(token: StartStopToken) {
        val runnable =
            synchronized(lock) {
                // Because removal happens under the lock, at most one concurrent cancel gets the
                // runnable. A token that was never scheduled yields null, and nothing is
                // cancelled.
                pending.remove(token)
            }
        if (runnable != null) {
            scheduler.cancel(runnable)
        }
    }

    fun schedule(token: StartStopToken) {
        // runs once the timeout for this token has passed
        val runnable =
            Runnable { listener.stopWork(token, 3) }

        synchronized(lock) {
            pending[token] = runnable
        }
        scheduler.scheduleWithDelay(timeoutMillis, runnable)
    }
}
