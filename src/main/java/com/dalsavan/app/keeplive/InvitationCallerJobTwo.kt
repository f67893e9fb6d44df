/*
 * Hides the call overlay and cancels the caller's notification; a null invitation uses caller id
 * "null".
 */
package com.dalsavan.app.keeplive

import io.agora.rtm.RemoteInvitation

internal class InvitationCallerJobTwo(
    private val service: LocalService,
    private val invitation: RemoteInvitation?,
) {
    fun run() {
        service.hideFloatingView()
        service.cancelNotification(invitation?.callerId.toString())
    }
}
