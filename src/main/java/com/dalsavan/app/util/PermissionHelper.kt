package com.dalsavan.app.util

/**
 * Supplies the invitation code the host registers with. The app has no source that hands one over
 * on its own, so the user is always asked for it (onNoCode); onCode is for a code found that way.
 */
object PermissionHelper {
    fun request(onNoCode: () -> Unit, onCode: (String) -> Unit) {
        onNoCode()
    }
}
