/*
 * Drives a phone binding screen. It loads the current bind status and the list of phone area codes
 * through VerifyPresenter, and it answers four presenter LiveData streams with dedicated handlers.
 * Clicks go to PhoneBindingClickListener and text edits go to two text watchers. initBinding
 * assigns both lateinit bindings, so every other hook here relies on it having run. The area-code
 * list and the current selection live as mutable fields on the activity so that the click listener
 * can hand them to the area-code dialog.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.app.presenter.VerifyPresenter
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import phone.PhoneBindingBinding
import titlebar.TitleCommonBarBinding
import views.ViewFinder

/** The title bar's views under the names this screen gives them. */
private val TitleCommonBarBinding.titleText get() = thirdView as TextView
private val TitleCommonBarBinding.backButton get() = firstView

class PhoneBindingActivity : BaseActivity<VerifyPresenter, IBaseView>() {

    lateinit var binding: PhoneBindingBinding
    lateinit var titleCommonBarBinding: TitleCommonBarBinding
    /**
     * Both start null and nothing in this class assigns them. PhoneBindingClickListener passes
     * both to PhoneAreaCodeDialog each time it opens, so the dialog may receive null for either.
     */
    var areaCodeList: MutableList<PhoneAreaCode>? = null
    var selectedAreaCode: PhoneAreaCode? = null
    
    override fun initView() {
        titleCommonBarBinding.titleText.text = getString(R.string.str_phone_binding)
        binding.run {
            // This view is disabled when the screen first appears, and nothing in this class
            // enables it again.
            bottomRightSize.isEnabled = false
        }
    }
    
    override fun initData() {
        // The status load and the area-code request start before the observers below are
        // registered. LiveData gives a newly active observer its latest value, so a result set in
        // between is still delivered.
        mPresenter?.loadPhoneBindStatus()
        // The area-code request goes straight to the presenter's account model, with an observer
        // created from the presenter as the callback.
        mPresenter?.let { it.accountModel.getPhoneAreaCode(it.PhoneAreaCodeObserver()) }
        mPresenter?.bindStatusLiveData?.observe(this, Observer(BindPhoneStatusHandler(this)))
        mPresenter?.messageLiveData?.observe(this, Observer(ShowPhoneNumberAction(this)))
        mPresenter?.codeSentLiveData?.observe(this, Observer(CodeCountdownAction(this)))
        mPresenter?.areaCodeLiveData?.observe(this, Observer(AreaCodeListHandler(this)))
    }

    override fun addListener() {
        // The literal 3 equals PhoneBindingClickListener.CLICK_FINISH_SELF, so the back button
        // finishes the activity.
        titleCommonBarBinding.backButton.setOnClickListener(PhoneBindingClickListener(this, 3))
        binding.run {
            // Both area views open the same area-code dialog; only the selection callback differs
            // between DEFAULT_CODE and CHANGE_COUNTRY_CODE.
            bottomLeftSize.setOnClickListener(PhoneBindingClickListener(this@PhoneBindingActivity, PhoneBindingClickListener.DEFAULT_CODE))
            bottomRightCorner.setOnClickListener(
                PhoneBindingClickListener(
                    this@PhoneBindingActivity,
                    PhoneBindingClickListener.CHANGE_COUNTRY_CODE
                )
            )
            rightEdge.setOnClickListener(PhoneBindingClickListener(this@PhoneBindingActivity, PhoneBindingClickListener.CLICK_SEND_CODE))
            // Each input field gets its own watcher, and both watchers are bound to this activity.
            topEdge.addTextChangedListener(PhoneBindingTextWatcher(this@PhoneBindingActivity))
            leftEdge.addTextChangedListener(PhoneInputWatcher(this@PhoneBindingActivity))
        }
    }

    override fun createPresenter(): VerifyPresenter? {
       return initPresenter(VerifyPresenter::class.java)
    }

    override fun initBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_phone_binding, null, false)
        // Every required view must be present; the id of the first missing one is reported.
        var id = R.id.area_code_tv
        run {
            val areaCodeTv = ViewFinder.findChildViewById<View>(id, view) as TextView? ?: return@run
            id = R.id.area_tv
            val areaTv = ViewFinder.findChildViewById<View>(id, view) as TextView? ?: return@run
            id = R.id.bind_btn
            val bindBtn = ViewFinder.findChildViewById<View>(id, view) as AnimationButton? ?: return@run
            id = R.id.bind_layout
            val bindLayout = ViewFinder.findChildViewById<View>(id, view) as ConstraintLayout? ?: return@run
            id = R.id.country_area_rl
            val countryAreaRl = ViewFinder.findChildViewById<View>(id, view) as ShapeRelativeLayout? ?: return@run
            id = R.id.error_msg_tv
            val errorMsgTv = ViewFinder.findChildViewById<View>(id, view) as TextView? ?: return@run
            id = R.id.phone_num_edit
            val phoneNumEdit = ViewFinder.findChildViewById<View>(id, view) as EditText? ?: return@run
            id = R.id.phone_num_rl
            // This layout is only checked for presence and is not passed to the binding.
            if (ViewFinder.findChildViewById<View>(id, view) as ShapeRelativeLayout? == null) return@run
            id = R.id.phone_num_tv
            val phoneNumTv = ViewFinder.findChildViewById<View>(id, view) as TextView? ?: return@run
            id = R.id.send_code_btn
            val sendCodeBtn = ViewFinder.findChildViewById<View>(id, view) as ShapeTextView? ?: return@run
            id = R.id.unbind_layout
            val unbindLayout = ViewFinder.findChildViewById<View>(id, view) as ShapeLinearLayout? ?: return@run
            id = R.id.verify_code_edit
            val verifyCodeEdit = ViewFinder.findChildViewById<View>(id, view) as ShapeEditText? ?: return@run
            // The root is cast to ConstraintLayout, and bindCommonBar builds the title bar binding
            // from that same root.
            val root = view as ConstraintLayout
            binding = PhoneBindingBinding(
                root, areaCodeTv, areaTv, bindBtn, bindLayout,
                countryAreaRl, errorMsgTv, phoneNumEdit, phoneNumTv, sendCodeBtn, unbindLayout, verifyCodeEdit
            )
            titleCommonBarBinding = TitleCommonBarBinding.bindCommonBar(root)
            return binding
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
