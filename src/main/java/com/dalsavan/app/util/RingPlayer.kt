package com.dalsavan.app.util

import android.media.MediaPlayer

/**
 * Holds the ring tone played while an outgoing call waits to be answered.
 */
object RingPlayer {
    var player: MediaPlayer? = null

    /**
     * Stops and frees the tone; the next ring creates a new player.
     */
    fun stop() {
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        player = null
    }
}
