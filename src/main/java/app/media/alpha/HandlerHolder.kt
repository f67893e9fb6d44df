/*
 * Pairs a HandlerThread with its Handler as a value type: two holders are equal when both members
 * are equal.
 */
package app.media.alpha

import android.os.Handler
import android.os.HandlerThread

class HandlerHolder(var thread: HandlerThread? = null, var handler: Handler? = null) {
    override fun equals(obj: Any?): Boolean {
        if (this !== obj) {
            if (obj is HandlerHolder) {
                if (!(thread == obj.thread && handler == obj.handler)) {
                    return false
                }
            } else {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Null members hash to 0 through Kotlin's nullable hashCode, so a holder with neither set
        // hashes to 0.
        return thread.hashCode() * 31 + handler.hashCode()
    }

    override fun toString(): String {
        return "HandlerHolder(thread=" + thread + ", handler=" + handler + ")"
    }
}
