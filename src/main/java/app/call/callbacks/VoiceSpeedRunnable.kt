/*
 * Sets the voice animation's playback speed and plays it, but only when a calling holder exists
 * and is blurred.
 */
package app.call.callbacks

import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.social.R
import com.airbnb.lottie.LottieAnimationView

class VoiceSpeedRunnable(
    private val activity: CallActivity,
    private val speed: Float
) : Runnable {
    override fun run() {
        activity.callingHolder?.run {
            if (!isBlurred) return
            val animView = binding?.root?.findViewById<LottieAnimationView?>(R.id.voice_anim_view)
            animView?.cancelAnimation()
            animView?.speed = speed
            animView?.playAnimation()
        }
    }
}
