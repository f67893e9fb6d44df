/*
 * Registers the service's call listener on the RTM call manager, doing nothing when no client
 * exists.
 */
package com.dalsavan.app.keeplive

import app.chat.history.IMCoreManager

internal class RtmCallListenerSetter(private val service: LocalService) : () -> Unit {

    override fun invoke() {
        IMCoreManager.getInstance().rtmClient?.rtmCallManager?.setEventListener(service.callListener)
    }
}
