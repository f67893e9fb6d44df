package com.dalsavan.app.ui.play

import com.dalsavan.app.entity.Questionnaire

/** Data-load continuation: appends the loaded questions to the adapter, then dismisses the loading dialog. */
internal class QuestionnaireLoadListener(
    private val activity: QuestionnaireActivity,
) : Function1<List<Questionnaire>?, Unit> {
    override fun invoke(res: List<Questionnaire>?) {
        // A null result adds nothing. The loading dialog is dismissed either way.
        if (res != null) {
            activity.adapter.addAll(res)
        }
        activity.dismissLoadingDialog()
    }
}
