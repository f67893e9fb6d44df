/*
 * Runs the given function on its own thread once start is called.
 */
package util.thread

class FunctionThread(val function: () -> Unit) : Thread() {

    override fun run() {
        function()
    }

}
