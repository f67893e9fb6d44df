package com.dalsavan.app.ui.callvideo

import android.animation.ObjectAnimator

class ConstraintLayoutSlideAnimator(private val holder: CallActivity.CallingViewHolder): ()-> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        // Slides controlPanel from -200px to 1px. Throws if the binding is null.
        return ObjectAnimator.ofFloat(
            holder.binding?.controlPanel!!,
            "translationX", -200f, 1f
        )
    }

}
