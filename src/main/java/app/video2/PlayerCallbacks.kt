/*
 * Ties the video player's callbacks to the shared VideoManager mute state. K0 unmutes and sets the
 * title from the first extra argument, x mutes, and P unmutes only when the player is fullscreen.
 * Each change sets both needMute and the player manager's mute flag.
 */
package app.video2

import android.widget.TextView
import com.dalsavan.app.ui.video.VideoPlayerActivity
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import player.VideoManager

class PlayerCallbacks(
    private val activity: VideoPlayerActivity,
) : VideoAllCallBack {
    override fun K0(url: String, vararg objects: Any?) {
        val manager = VideoManager.instance()
        manager.needMute = false
        manager.playerManager?.setNeedMute(false)
        val titleTextView: TextView? =
            (activity.binding?.c as StandardGSYVideoPlayer?)?.currentPlayer?.titleTextView
        // objects[0] must be a String, so an empty array or another type throws here.
        titleTextView?.text = objects[0] as String
    }

    override fun x(url: String, vararg objects: Any?) {
        val manager = VideoManager.instance()
        manager.needMute = true
        manager.playerManager?.setNeedMute(true)
    }

    override fun P(url: String, vararg objects: Any?) {
        val view = activity.binding
        if (view != null) {
            if ((view.c as StandardGSYVideoPlayer).isIfCurrentIsFullscreen()) {
                val manager = VideoManager.instance()
                manager.needMute = false
                manager.playerManager?.setNeedMute(false)
            }
        }
    }
}
