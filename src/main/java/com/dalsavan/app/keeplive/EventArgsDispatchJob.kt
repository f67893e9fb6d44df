/*
 * Dismisses the incoming-call overlay and the caller notification named in the event arguments.
 */
package com.dalsavan.app.keeplive

import com.dalsavan.common.eventbus.Event

internal class EventArgsDispatchJob(
    private val event: Event,
    private val service: LocalService,
) {
    fun run() {
        @Suppress("UNCHECKED_CAST")
        val args = event.eventValue as Array<Any?>
        val channelId = args[0] as String
        val callerId = args[1] as String
        service.hideFloatingView()
        service.cancelNotification(callerId)
    }
}
