/*
 * Callbacks for connection lifecycle events, plus a raw code/status pair.
 */
package com.dalsavan.im.listener

interface IMStatusListener {
    fun onConnecting()
    fun onDisconnected()
    fun onKickedOffline()
    fun onUserSigExpired()
    fun onConnected()
    fun onConnectionStateChanged(code: Int, status: Int)
}
