/*
 * Runs a questionnaire screen. It binds a submit button and a question list by hand, shows a
 * loading dialog and the list, and reacts to LiveData from its presenter and adapter. The
 * presenter's questions and submitResult, and the adapter's viewModelStore value, are each
 * observed with this activity as lifecycle owner, so their listeners stop once it is destroyed.
 * Submission goes through animationButton with a 500 ms debounce.
 */
package com.dalsavan.app.ui.play

import app.ui.adapter.QuestionnaireAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RecyclerLayoutBinding
import com.dalsavan.app.presenter.QuestionnairePresenter
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.setDebouncedClickListener
import com.dalsavan.social.R
import app.render.FourViewBinding
import views.ViewFinder

class QuestionnaireActivity : BaseActivity<QuestionnairePresenter, IBaseView>() {

    lateinit var viewBinding: RecyclerLayoutBinding
    lateinit var titleCommonBarBinding: FourViewBinding
    /**
     * Holds the adapter lazily. The adapter property below reads its value, so whichever of
     * addListener or initView reaches it first creates it.
     */
    private val adapterLazy = lazy { QuestionnaireAdapter(this) }

    companion object {}

    /**
     * presenter is read through a nullable cast, so a null presenter registers neither of the
     * first two observers.
     */
    override fun addListener() {

        (presenter as QuestionnairePresenter?)?.questions?.observe(this, Observer(QuestionnaireLoadListener(this)))

        (presenter as QuestionnairePresenter?)?.submitResult?.observe(this, Observer(QuestionnaireResultListener(this)))

        adapter.viewModelStore.value.observe(this, Observer(QuestionnaireEnableListener(this)))

        viewBinding.animationButton.setDebouncedClickListener(500L, QuestionnaireSubmitClickListener(this))

    }


    override fun createPresenter(): QuestionnairePresenter {
        return initPresenter(QuestionnairePresenter::class.java) as QuestionnairePresenter
    }

    override fun initData() {

    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_questionnaire, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.btn_submit
        run {
            val btnSubmit = ViewFinder.findChildViewById(id, view) as AnimationButton? ?: return@run
            id = R.id.rv_question
            val rvQuestion = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@run
            // The root must be a ConstraintLayout, and the title bar binding is built from that
            // same root.
            val layout = view as ConstraintLayout
            viewBinding = RecyclerLayoutBinding(layout, btnSubmit, rvQuestion, 0)
            titleCommonBarBinding = FourViewBinding.bindCommonBar(layout)
            return viewBinding
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        // The loading dialog is shown before any questions have arrived.
        showLoadingDialog()
        (titleCommonBarBinding.third as TextView).text = "Test"

        (titleCommonBarBinding.first as View).setOnClickListener(MultiActivityClickListener(this, 4))
        viewBinding.recyclerView.run {
            // LinearLayoutManager lays the items out as a vertical list by default.
            layoutManager = LinearLayoutManager(this@QuestionnaireActivity)
            // The qualified this picks the activity's adapter property rather than the
            // RecyclerView's own adapter.
            adapter = this@QuestionnaireActivity.adapter
        }
    }

    val adapter get() = adapterLazy.value
}
