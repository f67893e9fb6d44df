/*
 * Handler task that resumes the waiting continuation with Unit in place, without redispatching.
 */
package dispatch.main

import kotlinx.coroutines.CancellableContinuation

internal class ResumeRunnable(
    val continuation: CancellableContinuation<Unit>,
    val dispatcher: HandlerContext
) : Runnable {
    override fun run() {
        with(continuation) { dispatcher.resumeUndispatched(Unit) }
    }
}
