package chatui

import android.animation.Animator
import android.view.View
import binding.ActivityChatBinding

/**
 * Hides the finger guide when its animation ends; the other callbacks do nothing.
 */
class FingerAnimListener(val binding: ActivityChatBinding) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        binding.lottieFinger.cancelAnimation()
        binding.lottieFinger.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
