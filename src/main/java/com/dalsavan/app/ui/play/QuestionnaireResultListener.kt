package com.dalsavan.app.ui.play

import app.dialog.TestFailedDialog
import app.dialog.TestPassedDialog

/** Answer-submit result continuation. Shows `TestPassedDialog` when `res == true`,
 * otherwise `TestFailedDialog` with a `QuestionnaireResetClickListener`. */
internal class QuestionnaireResultListener(
    private val activity: QuestionnaireActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(res: Boolean) {
        if (res) {
            TestPassedDialog().showDialog(activity, null)
        } else {
            val failedDialog = TestFailedDialog()
            // Only the failed dialog gets a retest hook, which resets through
            // QuestionnaireResetClickListener. Both dialogs are shown with a null bundle.
            failedDialog.callback = QuestionnaireResetClickListener(activity)
            failedDialog.showDialog(activity, null)
        }
    }
}
