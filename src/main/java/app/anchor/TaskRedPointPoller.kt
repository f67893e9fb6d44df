/*
 * Asks the presenter for the task red point every intervalSeconds, starting one full interval
 * after run is called, until the given scope is no longer active.
 */
package app.anchor

import com.dalsavan.app.presenter.WorkModePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class TaskRedPointPoller(private val intervalSeconds: Int, private val fragment: WorkTableFragment) {

    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return
        // The product is computed as a Long, so an interval of 30 gives 30000 ms. delay throws
        // CancellationException when the scope is cancelled, which also ends the loop.
        delay(intervalSeconds * 1000L)
        while (true) {
            (fragment.presenter as WorkModePresenter?)?.getTaskRedPoint()
            if (!scope.isActive) break
            delay(intervalSeconds * 1000L)
        }
    }
}
