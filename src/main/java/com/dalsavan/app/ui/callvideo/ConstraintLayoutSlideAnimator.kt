package com.dalsavan.app.ui.callvideo

import android.animation.ObjectAnimator

class ConstraintLayoutSlideAnimator(private val holder: CallActivity.CallingHolder): ()-> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        // Slides cslProgramLayout from -200px to 1px. Throws if the binding is null.
        return ObjectAnimator.ofFloat(
            holder.binding?.cslProgramLayout!!,
            "translationX", -200f, 1f
        )
    }

}
