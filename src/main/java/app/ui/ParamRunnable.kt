package app.ui

import com.dalsavan.app.call.IRtcEngine
import com.dalsavan.app.ui.callvideo.CallActivity

/**
 * A call-screen step posted to the UI thread with the activity, a uid and the in-call holder.
 * Action 5 shows the other party's video: the remote container is cleared, so one renderer
 * remains, a new texture view is bound to uid in it, and the blur button's current state is
 * applied again to the new view.
 */
class ParamRunnable(
    val activity: CallActivity,
    val uid: Int,
    val holder: CallActivity.CallingHolder,
    val action: Int
) : Runnable {
    override fun run() {
        if (action == 5) {
            holder.isBlurred = false
            holder.binding?.flRemoteView?.removeAllViews()
            val textureView = IRtcEngine.get().createTextureView(activity)
            holder.binding?.flRemoteView?.addView(textureView)
            IRtcEngine.get().setupRemoteVideo(textureView, uid)
            holder.binding?.flVague?.isActivated?.let { holder.blurRemoteView(it) }
        }
    }
}
