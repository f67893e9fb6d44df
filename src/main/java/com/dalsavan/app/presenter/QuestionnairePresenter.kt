/*
 * Fetches a questionnaire and submits answers with no attached view, publishing each outcome
 * through LiveData. initData starts the first load, and loadQuestions and submitAnswer both build
 * their requests from one lazily created UserModel and route the replies to inner observers.
 * Values are set with postValue, so they may come from a background thread, and if several are
 * posted before the main thread runs, only the last is dispatched.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.AnswerReq
import com.dalsavan.app.entity.Questionnaire
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse

class QuestionnairePresenter : BaseNoUIPresenter() {

    val model: Lazy<UserModel> = lazy { UserModel(null) }

    val questionsData = MutableLiveData<List<Questionnaire>?>()

    /**
     * This is the same MutableLiveData object, not a read-only view, so holders can post to it
     * too; the same holds for submitResult.
     */
    val questions = questionsData

    val submitResultData = MutableLiveData<Boolean>()

    val submitResult = submitResultData

    override fun releaseResources() {
    }

    override fun initData() {
        loadQuestions()
    }

    /**
     * Asks for the questions again; the result goes to questionsData.
     */
    fun loadQuestions() {
        val value = model.value
        val observer = GetQuestionnaireObserver()
        val service = value.userService
        BaseModel.doRequestWithObserver(service?.questionList(), value.lifecycleOwner, observer)
    }

    /**
     * Sends the chosen answers; whether they passed goes to submitResultData.
     */
    fun submitAnswer(req: AnswerReq) {
        val value = model.value
        // Only req.answer is sent to the service.
        BaseModel.doRequestWithObserver(value.userService?.answerQuestion(req.answer), value.lifecycleOwner, SubmitAnswerObserver())
    }

    inner class SubmitAnswerObserver : BaseObserver<Any?>() {
        public override fun onReqSuccess(resp: BaseResponse<Any?>) {
            // Any successful reply counts as passed; neither the response code nor its data is
            // checked.
            submitResultData.postValue(true)
        }

        public override fun onReqFailure(code: Int, msg: String?) {
            submitResultData.postValue(false)
        }
    }

    inner class GetQuestionnaireObserver : BaseObserver<List<Questionnaire>>() {
        public override fun onReqSuccess(resp: BaseResponse<List<Questionnaire>>) {
            // Null data keeps the previous list, while a failure posts null, so observers see null
            // only after a failed request.
            if (resp.data != null) {
                questionsData.postValue(resp.data)
            }
        }

        public override fun onReqFailure(code: Int, msg: String?) {
            questionsData.postValue(null)
            ToastUtil.show(msg)
        }
    }
}
