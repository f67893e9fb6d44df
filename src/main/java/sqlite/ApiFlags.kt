/*
 * Holds one integer constant, which @JvmField exposes to Java as a static field.
 */
package sqlite

import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo

@RequiresApi
@RestrictTo
internal object ApiFlags {
    @JvmField
    val value = 0
}
