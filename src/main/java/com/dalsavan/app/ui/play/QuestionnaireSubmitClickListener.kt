/*
 * Gathers the questionnaire answers and sends them for grading. The submit button is enabled by
 * QuestionnaireEnableListener and disabled again by QuestionnaireResetClickListener, so this click
 * only acts between those two events.
 */
package com.dalsavan.app.ui.play

import android.view.View
import com.dalsavan.app.entity.Answer
import com.dalsavan.app.entity.AnswerReq
import com.dalsavan.app.presenter.QuestionnairePresenter

/** Submit-button click. Builds an `AnswerReq(answerList)` from the answer adapter's `selectMap`
 * (`key=id, value=answerId`) and submits it through the presenter. */
internal class QuestionnaireSubmitClickListener(
    private val activity: QuestionnaireActivity,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        if (activity.viewBinding.animationButton.isEnabled) {
            val list = ArrayList<Answer>()
            // If there is no answer adapter, the map is empty and an AnswerReq with an empty list
            // is still submitted.
            val selectMap = activity.adapter.answerAdapter?.selectMap ?: emptyMap()
            for ((key, value) in selectMap) {
                // Each map entry becomes one Answer, and the map's iteration order sets the list
                // order.
                list.add(Answer(key.toInt(), value.toInt()))
            }
            val req = AnswerReq(list)
            // The nullable cast means a missing presenter makes the click do nothing.
            val presenter = activity.presenter as QuestionnairePresenter?
            presenter?.submitAnswer(req)
        }
    }
}
