/*
 * Holds a single integer constant, published to Java as a static field via @JvmField.
 */
package sqlite

import androidx.annotation.RequiresApi
import androidx.annotation.RestrictTo

@RequiresApi
@RestrictTo
internal object ApiLevel {
    @JvmField
    val value = 0
}
