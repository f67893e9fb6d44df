/*
 * Holds one process-wide Bundle slot that any caller can read or replace; it is null until set.
 */
package app.util.bundle

import android.os.Bundle

object ArgsHolder {
    @JvmField
    var savedArgs: Bundle? = null
}
