/*
 * Adapter letting one Kotlin lambda act as an RxJava Consumer or Function; apply casts the
 * lambda's result to String.
 */
package com.dalsavan.common

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class RxFunctionAdapter<T>(private val type: Int, private val delegate: Function1<T, Any>) :
    Consumer<T>, Function<T, Any> {
    override fun accept(t: T) {
        delegate.invoke(t)
    }

    override fun apply(t: T & Any): Any {
        return delegate.invoke(t) as String
    }
}
