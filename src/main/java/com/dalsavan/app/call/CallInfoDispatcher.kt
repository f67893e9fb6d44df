/*
 * Holds two process-wide registries of call listeners, one for local events and one for remote
 * events, which callers add to and remove from.
 */
package com.dalsavan.app.call

import com.dalsavan.app.call.listener.CallListener

object CallInfoDispatcher {

    /**
     * Exposed as a read-only List but backed by an ArrayList that is changed through casts.
     * Duplicates are kept, and remove drops only the first equal entry.
     */
    val localDispatcher: List<CallListener.CallLocalListener> = ArrayList()

    val remoteDispatcher: List<CallListener.CallRemoteListener> = ArrayList()

    fun addLocalListener(listener: CallListener.CallLocalListener) {
        (localDispatcher as MutableList<CallListener.CallLocalListener>).add(listener)
    }

    fun addRemoteListener(listener: CallListener.CallRemoteListener) {
        (remoteDispatcher as MutableList<CallListener.CallRemoteListener>).add(listener)
    }

    fun removeLocalListener(listener: CallListener.CallLocalListener) {
        (localDispatcher as MutableList<CallListener.CallLocalListener>).remove(listener)
    }

    fun removeRemoteListener(listener: CallListener.CallRemoteListener) {
        (remoteDispatcher as MutableList<CallListener.CallRemoteListener>).remove(listener)
    }
}
