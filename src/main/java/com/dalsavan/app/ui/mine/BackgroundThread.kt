package com.dalsavan.app.ui.mine

import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import java.util.concurrent.Executors

/** Posts settings events on the EventBus from a background thread, off the screen's thread. */
object BackgroundThread {
    private val executor = Executors.newSingleThreadExecutor()

    fun post(bus: Bus) {
        executor.execute { EventBus.instance.post(Event(bus.action, bus)) }
    }
}
