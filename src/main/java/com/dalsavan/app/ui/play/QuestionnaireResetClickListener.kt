package com.dalsavan.app.ui.play

import com.dalsavan.app.presenter.QuestionnairePresenter

/** Result-dialog retest click. Shows loading, clears the adapter, reloads the questions and disables
 * the submit button again. */
internal class QuestionnaireResetClickListener(
    private val activity: QuestionnaireActivity,
) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        activity.showLoadingDialog()
        // The adapter is cleared before reloading so the new questions are not appended to the old
        // ones.
        activity.adapter.clear()
        val presenter = activity.presenter as QuestionnairePresenter?
        presenter?.loadQuestions()
        // The button returns to its disabled look at alpha 0.3 until QuestionnaireEnableListener
        // reports all questions answered.
        activity.viewBinding.animationButton.isEnabled = false
        activity.viewBinding.animationButton.isClickable = false
        activity.viewBinding.animationButton.alpha = 0.3f
    }
}
