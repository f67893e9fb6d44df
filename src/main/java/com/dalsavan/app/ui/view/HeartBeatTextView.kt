/*
 * A text view whose text size can pulse between 14 and 16 in a repeating, reversing one-second
 * cycle; the animation starts only when startAnim is called.
 */
package com.dalsavan.app.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView

class HeartBeatTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val animator: ObjectAnimator

    init {
        val minTextSize = 14f
        val maxTextSize = 16f
        // The "textSize" property animator calls setTextSize(float), so these values are scaled
        // pixels, not raw pixels.
        animator = ObjectAnimator.ofFloat(this, "textSize", minTextSize, maxTextSize)
        animator.duration = 1000
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
    }

    fun clearAnim() {
        // cancel leaves the text at its current animated size, while end jumps to an end value.
        animator.cancel()
    }

    fun endAnim() {
        animator.end()
    }

    fun startAnim() {
        animator.start()
    }
}
