/*
 * A centered dialog that binds a phone number and cannot be cancelled. getRootView inflates the
 * layout and packs its required child views into binding. initView attaches click listeners and
 * text watchers to those views. initData starts the area-code load and subscribes handlers to the
 * presenter's state. Input reaches the presenter through the listeners, and results come back
 * through the observed data. Both binding and presenter are lateinit, so getRootView must run
 * before initView, and initView before initData.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import bindings.IntimacyDetailBinding
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.app.presenter.GetPhoneAreaCodeCallback
import com.dalsavan.app.presenter.VerifyPresenter
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.base.LoadingDialog
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import views.ViewFinder

class BindPhoneDialog : BaseCenterDialog() {

    /**
     * Assigned only by getRootView, and only when every required view exists; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: IntimacyDetailBinding

    lateinit var presenter: VerifyPresenter
    /**
     * Both start null, and nothing in this class assigns them.
     */
    var areaCodeList: List<PhoneAreaCode>? = null
    var selectedAreaCode: PhoneAreaCode? = null
    /**
     * Created by showLoadingDialog on first use, then kept and reused.
     */
    var loadingDialog: LoadingDialog? = null

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_bind_phone, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.area_code_tv
        // The lookups are nested, so the first missing view stops the chain with missingId still
        // holding its id; for example, a missing area_tv leaves missingId = R.id.area_tv when
        // control falls through to the throw.
        val areaCodeTv = ViewFinder.findChildView<TextView>(R.id.area_code_tv, view)
        if (areaCodeTv != null) {
            missingId = R.id.area_tv
            val areaTv = ViewFinder.findChildView<TextView>(R.id.area_tv, view)
            if (areaTv != null) {
                missingId = R.id.bind_btn
                val bindBtn = ViewFinder.findChildView<AnimationButton>(R.id.bind_btn, view)
                if (bindBtn != null) {
                    // The root is cast partway through the chain, so a root of another type fails
                    // with a ClassCastException rather than the missing-view error.
                    val layout = view as ShapeConstraintLayout
                    missingId = R.id.country_area_rl
                    val countryAreaRl = ViewFinder.findChildView<ShapeRelativeLayout>(R.id.country_area_rl, view)
                    if (countryAreaRl != null) {
                        missingId = R.id.error_msg_tv
                        val errorMsgTv = ViewFinder.findChildView<TextView>(R.id.error_msg_tv, view)
                        if (errorMsgTv != null) {
                            missingId = R.id.phone_num_edit
                            val phoneNumEdit = ViewFinder.findChildView<EditText>(R.id.phone_num_edit, view)
                            if (phoneNumEdit != null) {
                                missingId = R.id.phone_num_rl
                                // phone_num_rl only has to exist; it is not passed into the
                                // binding.
                                if (ViewFinder.findChildView<ShapeRelativeLayout>(R.id.phone_num_rl, view) != null) {
                                    missingId = R.id.send_code_btn
                                    val sendCodeBtn = ViewFinder.findChildView<ShapeTextView>(R.id.send_code_btn, view)
                                    if (sendCodeBtn != null) {
                                        missingId = R.id.verify_code_edit
                                        val verifyCodeEdit = ViewFinder.findChildView<ShapeEditText>(R.id.verify_code_edit, view)
                                        if (verifyCodeEdit != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // binding holds the root plus eight of those views.
                                            binding = IntimacyDetailBinding(
                                                layout, areaCodeTv, areaTv, bindBtn, countryAreaRl, errorMsgTv,
                                                phoneNumEdit, sendCodeBtn, verifyCodeEdit
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the qualified name in package:id/entry form, so the message
        // names the absent view, ending in something like id/bind_btn.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(view: View?) {
        // Back presses and outside taps are ignored, so the dialog stays open until code dismisses
        // it.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // The presenter is scoped to this dialog as its ViewModelStoreOwner and must be set here
        // before initData reads it; the listeners below share ClickOrStatus, and indices 0 to 3
        // mark the area row, the area code text, the send-code button and the bind button.
        presenter = ViewModelProvider(this)[VerifyPresenter::class.java]

        (binding.countryAreaRl as ShapeRelativeLayout).setOnClickListener(ClickOrStatus(this, 0))
        (binding.areaCodeTv as TextView).setOnClickListener(ClickOrStatus(this, 1))
        (binding.sendCodeBtn as ShapeTextView).setOnClickListener(ClickOrStatus(this, 2))
        (binding.phoneNumEdit as EditText).addTextChangedListener(PhoneNumTextWatcher(this))
        (binding.verifyCodeEdit as ShapeEditText).addTextChangedListener(VerifyCodeTextWatcher(this))
        (binding.bindBtn as AnimationButton).setOnClickListener(ClickOrStatus(this, 3))

    }

    override fun initData() {
        // The callback holds the presenter, so loaded area codes go back into the presenter
        // instead of straight to the dialog.
        presenter.areaCodeModel.value.loadPhoneAreaCodes(GetPhoneAreaCodeCallback(presenter))

        // Each presenter stream gets its own handler wrapped in BindPhoneObserver and is observed
        // with this dialog as the lifecycle owner.
        presenter.verifyCodeStatusData.value.observe(this, BindPhoneObserver(VerifyCodeStatusHandler(this)))
        presenter.verifyCodeTextData.value.observe(this, BindPhoneObserver(VerifyCodeTextHandler(this)))
        presenter.sendCodeBtnData.value.observe(this, BindPhoneObserver(SendCodeBtnHandler(this)))
        presenter.phoneNumAreaData.value.observe(this, BindPhoneObserver(PhoneNumAreaHandler(this)))

    }

    override fun parseBundle(arguments: Bundle?) {

    }

    /**
     * Does nothing when no loading dialog was ever created or when it is already hidden.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismissDialog()
        }
    }

    /**
     * Any showing loading dialog is hidden first, then the same instance is shown again against
     * this dialog's context, created on the first call.
     */
    fun showLoadingDialog() {
        dismissLoadingDialog()

        if (loadingDialog == null || !loadingDialog!!.isShowing) {

            if (loadingDialog == null) {
                loadingDialog = LoadingDialog()
            }
            loadingDialog?.showDialog(this.context, null)
        }
    }
}
