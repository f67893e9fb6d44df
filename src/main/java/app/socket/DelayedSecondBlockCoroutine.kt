/*
 * Waits three seconds, then runs OwnerInvokeCoroutine for the owner on the IO dispatcher.
 */
package app.socket

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun DelayedSecondBlockCoroutine(owner: SocketClient) {
    delay(3000L)
    withContext(Dispatchers.IO) {
   OwnerInvokeCoroutine(owner)
    }
}
