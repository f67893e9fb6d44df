package app.chat.holder

import android.view.View
import com.dalsavan.app.ui.video.VideoPlayerActivity

/**
 * Tap on a video row's cover: plays the video at path (a local file:// path or the remote url);
 * with no path there is nothing to play.
 */
class VideoCoverClickListener(private val path: String?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (path != null) {
            VideoPlayerActivity.start(v.context, path)
        }
    }
}
