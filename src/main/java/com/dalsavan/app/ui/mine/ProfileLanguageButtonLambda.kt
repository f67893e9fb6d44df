/*
 * Turns an enabled flag into the look and state of ProfileLanguageActivity's save button. When
 * true the button is fully opaque and enabled, and when false it gets alpha 0.3 and is disabled.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.view.AnimationButton

class ProfileLanguageButtonLambda(
    private val activity: ProfileLanguageActivity
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            (activity.viewBinding.saveButton as AnimationButton).apply {
                alpha = 1.0f
                isEnabled = true
            }
            return
        }

        (activity.viewBinding.saveButton as AnimationButton).apply {
            alpha = 0.3f
            isEnabled = false
        }
    }
}
