package app.startup

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared Rx consumer and mapper that forwards to a Kotlin function; kind selects the call site
class LambdaAdapter(private val kind: Int, fn: Function1<*, Any?>) : Consumer<Any>, Function<Any, Any> {
    // Callers pass typed functions ((Long) -> Unit, ...); the value handed in is of that type.
    @Suppress("UNCHECKED_CAST")
    private val function = fn as (Any?) -> Any?

    @Throws(Exception::class)
    override fun accept(t: Any) {
        // Every kind, including unlisted ones, calls the function directly.
        when(kind) {
            0 -> { function(t) }
            1 -> { function(t) }
            2 -> { function(t) }
            3 -> { function(t) }
            4 -> { function(t) }
            5 -> { function(t) }
            6 -> { function(t) }
            7 -> { function(t) }
            8 -> { function(t) }

            10 -> { function(t) }
            11 -> { function(t) }

            12 -> { (function(t)) }

            13 -> { function(t) }

            14 -> { (function(t)) }
            15 -> { function(t) }
            16 -> { function(t) }

            17 -> { function(t) }
            18 -> { function(t) }

            20 -> { function(t) }
            21 -> { (function(t)) }
            22 -> { function(t) }
            23 -> { function(t) }
            24 -> { function(t) }
            25 -> { function(t) }
            26 -> { function(t) }
            27 -> { function(t) }
            28 -> { function(t) }
            else -> { function(t) }
        }
    }

    override fun apply(t: Any): Any {
        when(kind) {
            // Kinds 9, 11 and 13 must return a Boolean; every other kind must return a String, or
            // the cast throws ClassCastException.
            9 -> return (function(t)) as Boolean
            11 -> return (function(t)) as Boolean
            13 -> return (function(t)) as Boolean
        }
        return function(t) as String
    }
}
