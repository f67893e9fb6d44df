/*
 * Holds one shared MediaPlayer. stop() stops and releases it only while it is playing, then clears
 * the reference, and it prints any exception instead of throwing.
 */
package com.dalsavan.app.util

import android.media.MediaPlayer

object AudioPlayerManager {

    var mediaPlayer: MediaPlayer? = null

    fun stop() {
        try {
            val player = mediaPlayer
            if (player != null && player.isPlaying) {
                player.stop()
                player.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
