/*
 * Builds the settings screen by hand from the activity_setting layout, then fills it and wires its
 * clicks. initBinding looks up each required child view and stores the resulting
 * ActivitySettingBinding and a title-bar binding on the same root. It must run before initView,
 * addListener and onResume, which reach those bindings through safe calls and skip their work
 * while they are null. initData asks UserModel for the anchor's info and writes the call price
 * into its row. onResume decides again, on every return to the front, whether the working-mode dot
 * shows.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.IBaseView
import databinding.ActivitySettingBinding
import app.chat.handlers.ActionClickListener
import app.store.ConfigStore
import app.store.UserFileStore
import titlebar.TitleCommonBarBinding
import views.ViewFinder

/** The title bar's views under the names this screen gives them. */
private val TitleCommonBarBinding.titleView get() = thirdView as TextView
private val TitleCommonBarBinding.backButton get() = firstView

/**
 * 设置页
 */
class SettingActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    /**
     * Created on first use in initData and tied to this activity's lifecycle.
     */
    private val model by lazy {
        UserModel(lifecycle)
    }
    /**
     * Null until initBinding finds every required view; it is set together with titleBarBinding
     * just before initBinding returns.
     */
    var binding: ActivitySettingBinding? = null
    var titleBarBinding: TitleCommonBarBinding? = null
    /**
     * The screen runs with no presenter.
     */
    override fun createPresenter(): BaseNoUIPresenter? {
        return null
    }

    override fun initData() {
        // The result comes back through BaseObserver; a failed request leaves the price row as the
        // layout set it.
        model.getAnchorInfo(object : BaseObserver<AnchorInfo>() {
            override fun onReqSuccess(data: BaseResponse<AnchorInfo>) {
                // Writes the price only if the binding exists; when data.data is null,
                // call_price.toString() gives the text "null".
                binding?.tvVideoCallPrice?.let {
                    it.text = data.data?.call_price.toString()
                }
            }

            override fun onReqFailure(code: Int, msg: String?) {

            }

        })

    }

    /**
     * Either returns a complete binding or throws; a partly found set of views is never stored.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(com.dalsavan.social.R.layout.activity_setting, null, false)
        // Tracks the id being sought: each step sets it before its lookup, so when a lookup
        // returns null it names that view.
        var missingId = com.dalsavan.social.R.id.btn_logout
        // Looks up every required child view; leaves the block at the first one that is missing
        run lookup@{
            val btnLogout = ViewFinder.findById<AnimationButton>(com.dalsavan.social.R.id.btn_logout, view)
                ?: return@lookup
            missingId = com.dalsavan.social.R.id.ll_account_cancel
            val llAccountCancel = ViewFinder.findById<LinearLayout>(com.dalsavan.social.R.id.ll_account_cancel, view)
                ?: return@lookup
            missingId = com.dalsavan.social.R.id.ll_black_list
            val llBlackList = ViewFinder.findById<LinearLayout>(com.dalsavan.social.R.id.ll_black_list, view)
                ?: return@lookup
            missingId = com.dalsavan.social.R.id.ll_feedback
            val llFeedback = ViewFinder.findById<LinearLayout>(com.dalsavan.social.R.id.ll_feedback, view)
                ?: return@lookup
            missingId = com.dalsavan.social.R.id.ll_language
            val llLanguage = ViewFinder.findById<LinearLayout>(com.dalsavan.social.R.id.ll_language, view)
                ?: return@lookup
            missingId = com.dalsavan.social.R.id.ll_notification
            val llNotification = ViewFinder.findById<RelativeLayout>(com.dalsavan.social.R.id.ll_notification, view)
                ?: return@lookup
            missingId = com.dalsavan.social.R.id.ll_privacy
            val llPrivacy = ViewFinder.findById<LinearLayout>(com.dalsavan.social.R.id.ll_privacy, view)
                ?: return@lookup
            missingId = com.dalsavan.social.R.id.ll_terms_service
            val llTermsService = ViewFinder.findById<LinearLayout>(com.dalsavan.social.R.id.ll_terms_service, view)
                ?: return@lookup
            missingId = com.dalsavan.social.R.id.ll_video_call_price_container
            val llVideoCallPriceContainer =
                ViewFinder.findById<LinearLayout>(com.dalsavan.social.R.id.ll_video_call_price_container, view)
                    ?: return@lookup
            missingId = com.dalsavan.social.R.id.ll_work_mode_setting
            val llWorkModeSetting =
                ViewFinder.findById<RelativeLayout>(com.dalsavan.social.R.id.ll_work_mode_setting, view)
                    ?: return@lookup
            missingId = com.dalsavan.social.R.id.sv_work_mode_dot
            val svWorkModeDot = ViewFinder.findById<ImageView>(com.dalsavan.social.R.id.sv_work_mode_dot, view)
                ?: return@lookup
            // These five text views are only checked for presence; they are not passed into the
            // binding.
            missingId = com.dalsavan.social.R.id.tv_language
            ViewFinder.findById<TextView>(com.dalsavan.social.R.id.tv_language, view) ?: return@lookup
            missingId = com.dalsavan.social.R.id.tv_log
            ViewFinder.findById<TextView>(com.dalsavan.social.R.id.tv_log, view) ?: return@lookup
            missingId = com.dalsavan.social.R.id.tv_notification
            ViewFinder.findById<TextView>(com.dalsavan.social.R.id.tv_notification, view) ?: return@lookup
            missingId = com.dalsavan.social.R.id.tv_privacy
            ViewFinder.findById<TextView>(com.dalsavan.social.R.id.tv_privacy, view) ?: return@lookup
            missingId = com.dalsavan.social.R.id.tv_video_call_price
            val tvVideoCallPrice = ViewFinder.findById<TextView>(com.dalsavan.social.R.id.tv_video_call_price, view)
                ?: return@lookup
            missingId = com.dalsavan.social.R.id.tv_work_mode
            ViewFinder.findById<TextView>(com.dalsavan.social.R.id.tv_work_mode, view) ?: return@lookup
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            val root = view as LinearLayout
            val settingBinding = ActivitySettingBinding(
                root, btnLogout, llAccountCancel, llBlackList, llFeedback, llLanguage,
                llNotification, llPrivacy, llTermsService, llVideoCallPriceContainer,
                llWorkModeSetting, svWorkModeDot, tvVideoCallPrice
            )
            binding = settingBinding
            // The title bar is bound against the same root, so its views have to be inside
            // activity_setting.
            titleBarBinding = TitleCommonBarBinding.bind(root)
            return settingBinding
        }
        // Reached only after a failed lookup: if ll_feedback were absent, missingId would still
        // equal ll_feedback and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        titleBarBinding?.titleView?.text = getString(com.dalsavan.social.R.string.str_setting)
        // Only a stored login type of 2 shows the account-cancel row; any other value hides it.
        val loginType = UserFileStore.getInstance().getInt(-1, "login_type")
        if (loginType == 2) {
            binding?.llAccountCancel?.visibility = View.VISIBLE
        } else {
            binding?.llAccountCancel?.visibility = View.GONE
        }

    }

    /**
     * Every row passes this activity and its own code to SettingItemClickListener, codes 0 to 9
     * each used once; the call-price row gets ActionClickListener(18) instead.
     */
    override fun addListener() {
        binding?.llLanguage?.setOnClickListener(SettingItemClickListener(this, 0))
        binding?.llPrivacy?.setOnClickListener(SettingItemClickListener(this, 3))
        binding?.llTermsService?.setOnClickListener(SettingItemClickListener(this, 4))
        binding?.llFeedback?.setOnClickListener(SettingItemClickListener(this, 5))
        binding?.llAccountCancel?.setOnClickListener(SettingItemClickListener(this, 6))
        binding?.llBlackList?.setOnClickListener(SettingItemClickListener(this, 7))
        binding?.btnLogout?.setOnClickListener(SettingItemClickListener(this, 8))
        titleBarBinding?.backButton?.setOnClickListener(SettingItemClickListener(this, 9))
        binding?.llVideoCallPriceContainer?.setOnClickListener(ActionClickListener(18))
        binding?.llWorkModeSetting?.setOnClickListener(SettingItemClickListener(this, 1))
        binding?.llNotification?.setOnClickListener(SettingItemClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so a key written while the screen was in the background takes
        // effect on return; the dot stays hidden once working_mode_show exists, whatever its
        // value.
        if (ConfigStore.getInstance().containsKey("working_mode_show")) {
            binding?.svWorkModeDot?.setGone()
        } else {
            binding?.svWorkModeDot?.setVisible()
        }
    }

    companion object
}
