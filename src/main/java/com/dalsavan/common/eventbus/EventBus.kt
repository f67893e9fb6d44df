/*
 * Process-wide singleton that holds a listener list and delivers each posted Event to every
 * listener registered at delivery time. post() passes the event through the
 * RxSchedulers.ioToMain() transformer before delivery, and all list reads and writes synchronize
 * on the list itself.
 */
package com.dalsavan.common.eventbus

import com.dalsavan.common.RxSchedulers
import io.reactivex.Observable

/**
 * 事件总线
 */

class EventBus private constructor() {

    companion object {
        private val eventBus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventBus()
        }

        val instance: EventBus
            @JvmName("instance") get() = eventBus

        fun getInstance(): EventBus = eventBus

        fun getDefault(): EventBus = eventBus
    }

    private val listeners: MutableList<EventBusListener> by lazy {
        mutableListOf()
    }

    fun contains(any: EventBusListener): Boolean {
        synchronized(listeners) {
            return listeners.contains(any)
        }
    }

    fun isRegistered(any: EventBusListener): Boolean = contains(any)

    fun post(event: Event) {
        Observable.just(event)
            .compose(RxSchedulers.ioToMain())
            .subscribe { e ->
                synchronized(listeners) { listeners.toList() }.forEach {
                    it.onEvent(e)
                }
            }
    }

    /**
     * Registering the same listener twice has no effect, so it receives each event once.
     */
    fun register(any: EventBusListener) {
        if (contains(any)) {
            return
        } else {
            synchronized(listeners) {
                listeners.add(any)
            }
        }
    }

    fun unregister(any: EventBusListener) {
        if (!contains(any)) {
            return
        } else {
            synchronized(listeners) {
                listeners.remove(any)
            }
        }
    }
}
