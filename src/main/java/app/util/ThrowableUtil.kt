/*
 * Adds a suppressed exception through Throwable.addSuppressed, which is looked up by reflection
 * once, when Cache is first accessed.
 */
package app.util

import java.lang.reflect.Method

abstract class ThrowableUtil {

    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    object Cache {
        @JvmField
        val ADD_SUPPRESSED: Method?

        init {
            val methods = Throwable::class.java.methods
            // Throwable.addSuppressed(Throwable), looked up reflectively
            ADD_SUPPRESSED = methods.firstOrNull { m ->
                (m.name == "addSuppressed") && (m.parameterTypes.singleOrNull() == Throwable::class.java)
            }

            // Scans for getSuppressed; the result is not kept
            var i = 0
            while (true) {
                if (i >= methods.size) break
                if (methods[i]!!.name == "getSuppressed") {
                    break
                }
                i++
            }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Calls cause.addSuppressed(exception). If the method was not found, nothing happens.
        // Errors thrown by the call propagate wrapped in InvocationTargetException.
        Cache.ADD_SUPPRESSED?.invoke(cause, exception)
    }
}
