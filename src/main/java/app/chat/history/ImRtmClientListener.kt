package app.chat.history

import android.os.Handler
import android.os.Looper
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage

/**
 * Listens to the RTM client of [core]: peer messages are parsed and dispatched off the main
 * thread, connection changes go to the status listeners. The init callback runs once the client
 * exists, posted to the main thread.
 */
internal class ImRtmClientListener(
    private val core: IMCoreManager,
    callback: (() -> Unit)?,
) : RtmClientListener {

    private companion object {
        // Agora RTM connection states: 1 disconnected, 3 connected, 5 aborted (logged in elsewhere).
        const val STATE_DISCONNECTED = 1
        const val STATE_CONNECTED = 3
        const val STATE_ABORTED = 5
        // The reason given when this client logged out itself.
        const val REASON_LOGOUT = 6
    }

    init {
        if (callback != null) {
            Handler(Looper.getMainLooper()).post { callback.invoke() }
        }
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        synchronized(core.statusListeners) {
            for (ref in core.statusListeners) {
                val listener = ref.get() ?: continue
                listener.onConnectionStateChanged(state, reason)
                when (state) {
                    STATE_CONNECTED -> listener.onConnected()
                    STATE_DISCONNECTED -> if (reason != REASON_LOGOUT) listener.onDisconnected()
                    STATE_ABORTED -> listener.onKickedOffline()
                }
            }
        }
    }

    override fun onMessageReceived(message: RtmMessage, peerId: String?) {
        core.submitTask(ParseRtmMessage(message, core), DispatchParsedMessage(core))
    }

    override fun onTokenExpired() {
        synchronized(core.statusListeners) {
            for (ref in core.statusListeners) {
                ref.get()?.onUserSigExpired()
            }
        }
    }

    override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {
    }
}
