/*
 * Starts QuestionnaireActivity from the training video activity each time it is invoked with a
 * view.
 */
package com.dalsavan.app.ui.play

import android.content.Intent
import android.view.View

class QuestionnaireOpener (
    private val activity: TrainingVideoActivity
): Function1<View, Unit> {
    override fun invoke(v: View) {
        activity.startActivity(
            Intent(activity, QuestionnaireActivity::class.java)
        )
    }
}
