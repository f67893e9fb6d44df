/*
 * Shows the play button again once the media player reports that playback finished. A null binding
 * leaves the button untouched.
 */
package app.video2

import android.media.MediaPlayer
import android.view.View
import com.dalsavan.app.ui.video.VideoRecordActivity

class PlaybackCompletionListener(private val activity: VideoRecordActivity) :
    MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        activity.binding?.btnPlay?.visibility = View.VISIBLE
    }
}
