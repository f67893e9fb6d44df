/*
 * Closes a resource at the end of a try block. With no primary failure, a close exception
 * propagates. Otherwise it is attached to the primary as suppressed, so the original error is what
 * gets thrown.
 */
package io.textutil

import java.io.Closeable

object Closer {

    @JvmStatic
    fun closeSafely(closeable: Closeable?, throwable: Throwable?) {
        if (closeable == null) {
            return
        }
        if (throwable == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (t2: Throwable) {
            throwable.addSuppressed(t2)
        }
    }
}
