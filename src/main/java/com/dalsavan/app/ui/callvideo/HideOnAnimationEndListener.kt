/*
 * Sets the given layout to GONE when the animation it listens to ends; the reset afterwards means
 * a later VISIBLE shows it unfaded and unshifted.
 */
package com.dalsavan.app.ui.callvideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

class HideOnAnimationEndListener(private val layout: LinearLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        // 重置位置和透明度
        layout.alpha = 1f
        layout.translationX = 0f
    }
}
