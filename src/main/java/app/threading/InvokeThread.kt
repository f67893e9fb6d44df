/*
 * Runs the given lambda on its own thread and discards its result.
 */
package app.threading

class InvokeThread(val action: () -> Any?) : Thread() {
    override fun run() {
        action()
    }
}
