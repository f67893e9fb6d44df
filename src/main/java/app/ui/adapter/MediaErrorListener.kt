package app.ui.adapter

import android.media.MediaPlayer

/**
 * host is cast to a MediaPlayer, which is reset; a host of another type throws
 * ClassCastException. (The chat list and the record view handle their own players' errors.)
 */
class MediaErrorListener(private val host: Any?, private val kind: Int) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return when (kind) {
            else -> {
                (host as MediaPlayer).reset()
                false
            }
        }
    }
}
