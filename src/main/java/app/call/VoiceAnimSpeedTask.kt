/*
 * Restarts the calling screen's voice Lottie animation at a new speed. It acts only while the
 * calling holder exists and is blurring, and it finds the view through the holder's binding root.
 */
package app.call

import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.social.R

/**
 * 通话中按给定速度重新播放语音动画。
 */
class VoiceAnimSpeedTask(
    private val activity: CallActivity,
    private val speed: Float
) : Runnable {
    override fun run() {
        val ch = activity.callingHolder
        // This returns without change unless the holder is non-null and isBlurring is true.
        if (ch == null || !ch.isBlurring) {
            return
        }
        val b = ch.binding
        val lav: LottieAnimationView? =
            b?.root?.findViewById<LottieAnimationView>(R.id.voice_anim_view)
        if (lav != null) {
            lav.g()
        }
        lav?.setSpeed(speed)
        if (lav != null) {
            // The steps differ depending on whether the view is currently shown on screen.
            if (lav.isShown()) {
                lav.e.h()
                lav.e()
            } else {
                lav.i = false
                lav.j = true
            }
        }
    }
}
