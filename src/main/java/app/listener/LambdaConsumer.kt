/*
 * Adapts one Kotlin lambda to RxJava's Consumer and Function interfaces, with an integer kind
 * chosen by the caller deciding how each call is routed. accept passes the item through and
 * discards the lambda's result, while apply returns that result after a cast to the type its kind
 * expects.
 */
package app.listener


import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 将 Kotlin 函数包装为 Rx 的 [Consumer]/[Function]，[kind] 区分调用处。
 */
class LambdaConsumer(
    val kind: Int,
    val handler: (Any?) -> Any?
) : Consumer<Any?>, Function<Any, Any> {

    /**
     * Every kind, listed or not, calls handler directly. (Kinds that handed t to helpers of the
     * presenter and the record views, absent from the app and created by nothing, are gone.)
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> handler(t)
            1 -> handler(t)
            2 -> handler(t)
            3 -> handler(t)
            4 -> handler(t)
            5 -> handler(t)
            6 -> handler(t)
            8 -> handler(t)
            10 -> handler(t)
            12 -> handler(t)
            13 -> handler(t)
            14 -> handler(t)
            15 -> handler(t)
            16 -> handler(t)
            18 -> handler(t)
            19 -> handler(t)
            21 -> handler(t)
            22 -> handler(t)
            26 -> handler(t)
            27 -> handler(t)
            28 -> handler(t)
            else -> handler(t)
        }
    }

    /**
     * Kinds 7, 9 and 11 must yield a Boolean and every other kind a String; any other result type
     * makes the cast throw ClassCastException.
     */
    override fun apply(t: Any): Any = when (kind) {
        7 -> handler(t) as Boolean
        9 -> handler(t) as Boolean
        11 -> handler(t) as Boolean
        else -> handler(t) as String
    }
}
