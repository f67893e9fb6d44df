/*
 * Shows a selectable list of profile languages and enables the confirm button only while a
 * selection exists. initBinding builds the binding by hand before initView runs, since initView
 * and the request callbacks reach the views through viewBinding. initData fetches the list through
 * accountModel's service; success fills the adapter, failure closes the screen. Button state is
 * set along three paths: initView dims it, the adapter's selection callback toggles it, and a
 * loaded list with a preselected item turns it on.
 */
package com.dalsavan.app.ui.mine

import app.ui.adapter.ProfileLanguageAdapter
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bindings.ActivityProfileLanguageBinding
import com.dalsavan.app.entity.profile.ProfileLanguage
import com.dalsavan.app.entity.profile.ProfileLanguageResponse
import com.dalsavan.app.model.AccountModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.setDebouncedClickListener
import com.dalsavan.social.R
import views.ViewFinder

class ProfileLanguageActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    val accountModel = AccountModel(lifecycle)

    lateinit var viewBinding: ActivityProfileLanguageBinding

    lateinit var languageAdapter: ProfileLanguageAdapter

    override fun createPresenter(): BaseNoUIPresenter? = null

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_profile_language, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.btn_ok
        val button = ViewFinder.findChildById(R.id.btn_ok, view) as AnimationButton?
        if (button != null) {
            // Each id is recorded before its lookup, so if ll_title is absent the exception names
            // ll_title; ll_bottom and ll_title are only checked for presence and are not passed to
            // the binding.
            missingId = R.id.ll_bottom
            if ((ViewFinder.findChildById(R.id.ll_bottom, view) as LinearLayout?) != null) {
                missingId = R.id.ll_title
                if ((ViewFinder.findChildById(R.id.ll_title, view) as LinearLayout?) != null) {
                    missingId = R.id.rv_language
                    val recyclerView = ViewFinder.findChildById(R.id.rv_language, view) as RecyclerView?
                    if (recyclerView != null) {
                        viewBinding = ActivityProfileLanguageBinding(view as RelativeLayout, button, recyclerView, 6)
                        return viewBinding
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        with(viewBinding) {
            // The button starts disabled until the loaded data or the user shows a selection.
            button.alpha = 0.3f
            button.isEnabled = false
            with(recyclerView) {
                languageAdapter = ProfileLanguageAdapter(context)
                adapter = languageAdapter
            }
            languageAdapter.onSelectionChanged = { hasSelected ->
                if (hasSelected) {
                    button.alpha = 1f
                    button.isEnabled = true
                } else {
                    button.alpha = 0.3f
                    button.isEnabled = false
                }
            }
            // Taps go through setDebouncedClickListener with a 1000 ms window, and the save work
            // itself is handed to ProfileLanguageSaveLambda.
            viewBinding.button.setDebouncedClickListener(
                debounceTimout = 1000L,
                clickAction = ProfileLanguageSaveLambda(this@ProfileLanguageActivity)
            )
        }
    }

    override fun initData() {
        val observer = object : BaseObserver<ProfileLanguageResponse>() {
            override fun onReqFailure(code: Int, message: String?) {
                finish()
            }

            override fun onReqSuccess(response: BaseResponse<ProfileLanguageResponse>) {
                languageAdapter.setData(response.data?.language_list)
                // This only enables the button; the disabled state already comes from initView, so
                // a list with no selected item leaves it off.
                if (languageAdapter.items.any { (it as ProfileLanguage).is_selected }) {
                    viewBinding.button.alpha = 1f
                    viewBinding.button.isEnabled = true
                }
            }
        }
        val service = accountModel.service
        // The request is tied to accountModel's lifecycle, which is the activity lifecycle passed
        // in when the field is created.
        BaseModel.request(service?.getProfileLanguageList(), accountModel.lifecycle, observer)
    }

    override fun addListener() {

    }

    /**
     * Leaving this empty without calling super means the back key does not close this screen.
     */
    override fun onBackPressed() {

    }

}
