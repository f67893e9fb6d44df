/*
 * Serves as the completion dialog's confirm action: it opens QuestionnaireActivity from the
 * training video activity and ignores the clicked view.
 */
package com.dalsavan.app.ui.play

import android.content.Context
import android.content.Intent
import android.view.View
import kotlin.jvm.internal.Lambda

internal class QuestionnaireOpenCallback(private val activity: TrainingVideoActivity) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(it: View) {
        val context: Context? = activity
        val intent = Intent(context, QuestionnaireActivity::class.java)
        context?.startActivity(intent)
    }

}
