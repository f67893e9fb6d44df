/*
 * Hides the finger animation view once its animation finishes. onAnimationEnd cancels the
 * animation and sets the view gone, while the start, cancel and repeat callbacks do nothing.
 */
package app.chat.holder

import android.animation.Animator
import app.ui.binding.ChatGiftMessageBinding
import com.dalsavan.common.setGone

class FingerAnimationListener(val binding: ChatGiftMessageBinding) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.fingerAnimation.cancelAnimation()
        binding.fingerAnimation.setGone()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
