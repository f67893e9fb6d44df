package com.dalsavan.app.ui.view

import android.media.MediaPlayer

// starts the captured player (the record view handles its own player's preparation)
class PreparedListener(@JvmField val target: Any, @JvmField val kind: Int) :
    MediaPlayer.OnPreparedListener {
    /**
     * target must be a MediaPlayer, or the cast throws ClassCastException. It is started, and need
     * not be mp.
     */
    override fun onPrepared(mp: MediaPlayer) {
        when (kind) {
            else -> (target as MediaPlayer).start()
        }
    }
}
