/*
 * Plays audio files through one shared MediaPlayer that is created on the first call and reused
 * afterwards, so each new call replaces whatever the previous call loaded.
 */
package com.dalsavan.app.util

import android.media.AudioManager
import android.media.MediaPlayer
import com.dalsavan.app.ui.view.PreparedListener
import app.ui.adapter.MediaErrorListener
import java.io.IOException

object AudioPlayerHelper {

    var mediaPlayer: MediaPlayer? = null

    fun play(filePathString: String, listener: MediaPlayer.OnCompletionListener?) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                setOnErrorListener(MediaErrorListener(this, 2))
            }
        } else {
            // reset returns the reused player to the idle state, which setDataSource requires
            // before a new source can be set.
            mediaPlayer?.reset()
        }
        try {
            mediaPlayer?.apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setOnCompletionListener(listener)
                setDataSource(filePathString)
                prepareAsync()
                setOnPreparedListener(PreparedListener(this, 1))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
