/*
 * Adapts a Kotlin function to an RxJava Consumer; every kind, 0, 1 or any other, passes the value
 * straight to the function.
 */
package app.ui.level

import io.reactivex.functions.Consumer

class FunctionConsumer(private val kind: Int, private val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(obj: Any) {
        val function = function
        when (kind) {
            0 -> {
                function(obj)
            }
            1 -> {
                function(obj)
            }
            else -> {
                function(obj)
            }
        }
    }
}
