/*
 * Hides or shows a Lottie view once its animation ends, with gone choosing GONE over VISIBLE.
 * Cancelling an Animator also ends it, so a cancelled run reaches onAnimationEnd too.
 */
package app.call

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class AnimatorHideListener(val view: LottieAnimationView, val gone: Boolean) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
