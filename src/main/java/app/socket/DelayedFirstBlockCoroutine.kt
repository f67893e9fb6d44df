/*
 * Waits three seconds without blocking, then calls reconnectNow on the owner on the IO dispatcher.
 */
package app.socket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun DelayedFirstBlockCoroutine(owner: SocketClient) {
    delay(3000L)
    withContext(Dispatchers.IO) {
            owner.reconnectNow()
    }
}
