/*
 * Hides the play button and shows the confirm layout, leaving the views untouched when binding is
 * null.
 */
package app.video2

import android.view.View
import com.dalsavan.app.ui.video.VideoRecordActivity

class ControlsRevealRunnable(private val activity: VideoRecordActivity) : Runnable {

    override fun run() {
        activity.binding?.btnPlay?.visibility = View.INVISIBLE
        activity.binding?.layoutConfirm?.visibility = View.VISIBLE
    }
}
