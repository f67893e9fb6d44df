package app.ui.adapter

import android.media.MediaPlayer
import com.dalsavan.app.ui.adapter.ChatAdapter
import com.dalsavan.app.ui.view.VoiceIntoRecordView

/**
 * kind fixes how host is cast: 0 ChatAdapter, 1 VoiceIntoRecordView, any other a MediaPlayer. A
 * host of the wrong type throws ClassCastException.
 */
class MediaErrorListener(private val host: Any?, private val kind: Int) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return when (kind) {
            0 -> {
                (host as ChatAdapter).onPlayerError()
                // Returning false marks the error unhandled, so MediaPlayer then calls its
                // OnCompletionListener.
                false
            }
            1 -> (host as VoiceIntoRecordView).onPlayerError(mp, what, extra)
            else -> {
                (host as MediaPlayer).reset()
                false
            }
        }
    }
}
