package com.dalsavan.app.ui.play

/** When all questions are answered, enables the submit button and makes it clickable and fully opaque. */
internal class QuestionnaireEnableListener(
    private val activity: QuestionnaireActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(res: Boolean) {
        // A false value changes nothing, so the button is never disabled again here.
        if (res) {
            activity.viewBinding.animationButton.isEnabled = true
            activity.viewBinding.animationButton.isClickable = true
            activity.viewBinding.animationButton.alpha = 1.0f
        }
    }
}
