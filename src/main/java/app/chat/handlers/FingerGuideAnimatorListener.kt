/*
 * Hides the chat screen's lottieFinger view when its animator ends, calling its c() first. The
 * start, cancel and repeat callbacks do nothing, and Android also calls onAnimationEnd after a
 * cancel.
 */
package app.chat.handlers

import android.animation.Animator
import app.ui.binding.ActivityChatBinding
import com.dalsavan.common.setGone

class FingerGuideAnimatorListener(val binding: ActivityChatBinding) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

        binding.lottieFinger.c()

        binding.lottieFinger.setGone()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
