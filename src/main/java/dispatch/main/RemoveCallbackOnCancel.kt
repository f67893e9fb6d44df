/*
 * Removes a pending ResumeRunnable from the handler when the wait is cancelled.
 */
package dispatch.main

internal class RemoveCallbackOnCancel(
    val dispatcher: HandlerContext,
    val callback: ResumeRunnable
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        dispatcher.handler.removeCallbacks(callback)
    }
}
