/*
 * Once the count-up animation ends, this listener writes the final diamonds text and stores the
 * timestamp on the fragment; cancel, repeat and start do nothing.
 */
package app.anchor

import android.animation.Animator
import android.widget.TextView

class CountUpEndListener(private val fragment: AnchorFragment, private val finalText: String, private val timestamp: Long) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so the final text and time are still
        // applied if the count-up is cut short.
        fragment.binding.tvDiamonds.setText(finalText)
        fragment.startTime = timestamp
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
