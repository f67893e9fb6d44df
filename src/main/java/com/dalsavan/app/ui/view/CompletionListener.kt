package com.dalsavan.app.ui.view

import android.media.MediaPlayer
import com.dalsavan.app.ui.adapter.ChatAdapter

// kind 0 and 1 forward to the record view, any other kind stops the chat audio
class CompletionListener(@JvmField val target: Any, @JvmField val kind: Int) :
    MediaPlayer.OnCompletionListener {
    /**
     * Kinds 0 and 1 need a VoiceIntoRecordView target, and any other kind needs a ChatAdapter. A
     * mismatched target throws ClassCastException when playback completes.
     */
    override fun onCompletion(mp: MediaPlayer) {
        when (kind) {
            0 -> VoiceIntoRecordView.onStartPlayerCompletion(target as VoiceIntoRecordView?, mp)
            1 -> VoiceIntoRecordView.onMediaPlayerCompletion(
                target as VoiceIntoRecordView?,
                mp
            )

            else -> (target as ChatAdapter).stopAudio()
        }
    }
}
