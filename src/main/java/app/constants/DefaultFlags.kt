/*
 * Holds one integer constant, ZERO, with the value 0, for use within the library group.
 */
package app.constants

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DefaultFlags {
    const val ZERO = 0
}
