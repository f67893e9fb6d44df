/*
 * Sets a Lottie view's visibility when its animation ends: GONE if goneOnEnd is true, otherwise
 * VISIBLE. Start, cancel and repeat callbacks do nothing.
 */
package app.call.callbacks

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideOnEndAnimatorListener(
    val view: LottieAnimationView,
    val goneOnEnd: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = if (goneOnEnd) View.GONE else View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
