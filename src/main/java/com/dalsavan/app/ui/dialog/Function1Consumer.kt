/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each accepted value straight to function.
 */
package com.dalsavan.app.ui.dialog

import io.reactivex.functions.Consumer

class Function1Consumer(val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
