package com.dalsavan.app.ui.view

import android.media.MediaPlayer

// kind 0 forwards to the record view, any other kind starts the captured player
class PreparedListener(@JvmField val target: Any, @JvmField val kind: Int) :
    MediaPlayer.OnPreparedListener {
    /**
     * target must match kind. For 0 it is a VoiceIntoRecordView, otherwise a MediaPlayer, and a
     * mismatch throws ClassCastException. Kind 1 starts target, which need not be mp.
     */
    override fun onPrepared(mp: MediaPlayer) {
        when (kind) {
            0 -> VoiceIntoRecordView.onPlayerPrepared(target as VoiceIntoRecordView?, mp)
            else -> (target as MediaPlayer).start()
        }
    }
}
