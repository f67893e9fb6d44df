/*
 * Wraps a Kotlin function as a lifecycle Observer and passes each value to it; equality and
 * hashing follow the wrapped function.
 */
package com.dalsavan.app.ui.mine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将回调函数包装为 Observer
 */
class ShareInvitedObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, even of
     * another class.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Uses the function's hash to stay consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
