/*
 * Returns the current session's user id each time it is invoked.
 */
package app.call.callbacks

import app.repository.UserSession

internal object AnchorIdFunction : (() -> Long) {
    override fun invoke(): Long {
        return UserSession.instance().userId()
    }
}
