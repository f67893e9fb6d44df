package com.dalsavan.app.ui.mine

import io.reactivex.functions.Consumer

// Every consumer type forwards the received value to the wrapped function.
class FunctionConsumer<T>(
    private val type: Int,
    private val function: (T) -> Unit
) : Consumer<T> {
    /**
     * Any exception thrown by function propagates out of accept. Nothing is caught here.
     */
    override fun accept(t: T) {
        when (type) {
            0 -> {
                function(t)
            }

            1 -> {
                function(t)
            }

            else -> {
                function(t)
            }
        }
    }

}
