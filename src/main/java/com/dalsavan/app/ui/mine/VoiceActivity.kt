/*
 * Screen for recording a voice introduction and showing its translation, driven by a
 * VoicePresenter through the IVoiceView callbacks. initBinding must run first: it builds the
 * layout bindings and the toolbar binding that every other method reaches through nullable fields.
 * Two toggle buttons each end any current recording. One then submits the voice and the other
 * checks storage permission to start recording. When a recording finishes, its file path goes to
 * the presenter for translation, and the result comes back through showVoiceMsg.
 */
package com.dalsavan.app.ui.mine

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.LayoutBindings
import com.dalsavan.app.entity.VoiceMsgEntity
import com.dalsavan.app.presenter.VoicePresenter
import com.dalsavan.app.ui.view.VoiceIntoRecordView
import com.dalsavan.common.AppUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.social.R
import com.evlato.event.Analytics
import java.io.File
import titlebar.TitleCommonBarBinding
import views.ViewFinder as ViewLookup

class VoiceActivity : BaseActivity<VoicePresenter, IVoiceView>(), IVoiceView {
    companion object

    /**
     * Set only by initBinding; every view access goes through it with safe calls, so it does
     * nothing while it is null.
     */
    var binding: LayoutBindings? = null
    /**
     * Built once on first use from the app locale, for example language "en" and country "US" give
     * "en-US".
     */
    private val localeTag by lazy {
        val locale = AppUtils.getLocale()
        "${locale.language}-${locale.country}"
    }
    private var toolbarBinding: TitleCommonBarBinding? = null

    /**
     * Only hides the submit control on the record view; the URL itself is not shown.
     */
    override fun showVoiceUrl(url: String) {
        (binding?.quaternaryView as VoiceIntoRecordView?)?.hideSubmit()
    }

    /**
     * Shows an upload-failed toast.
     */
    override fun hideVoicePlayer() {
        ToastUtil.showToast(getString(R.string.str_upload_failed_please_try_again))
    }

    override fun showLoading(show: Boolean) {
        if (show) showLoadingDialog() else dismissLoadingDialog()
    }

    @SuppressLint("SetTextI18n")
    override fun addListener() {
        toolbarBinding?.firstView?.setOnClickListener { finish() }
        // Each tap flips the activated state and ends any recording, and it submits only when the
        // tap leaves the button activated.
        binding?.secondaryView?.setOnClickListener {
            it.isActivated = !it.isActivated
            (binding?.quaternaryView as VoiceIntoRecordView?)?.finishRecord()
            if (it.isActivated) {
                (binding?.quaternaryView as VoiceIntoRecordView?)?.submitVoice()
            }
        }
        // Same toggle pattern as the submit button, but turning it on asks for storage permission
        // rather than submitting.
        binding?.tertiaryView?.setOnClickListener {
            it.isActivated = !it.isActivated
            (binding?.quaternaryView as VoiceIntoRecordView?)?.finishRecord()
            if (it.isActivated) {
                (binding?.quaternaryView as VoiceIntoRecordView?)?.checkStoragePermission()
            }
        }
        (binding?.quaternaryView as VoiceIntoRecordView?)?.setAudioRecordListener(object : VoiceIntoRecordView.AudioRecordListener {
            override fun submit(duration: Long, file: File) {
            }

            // Clears the record button's activated state so that the next tap turns it on again,
            // then starts translation of the recorded file.
            override fun recordFinish(duration: Long, file: File) {
                binding?.tertiaryView?.isActivated = false
                mPresenter?.getVoiceTranslate(file.absolutePath)
            }

            override fun startAudioRecord() {
            }
        })
    }

    override fun createPresenter() = initPresenter(VoicePresenter::class.java)

    override fun initData() {
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent, so the root is returned as is and later cast to
        // ConstraintLayout.
        val view = inflater.inflate(R.layout.activity_voice, null, false)
        // id of the child view looked up last, reported when it is missing
        var id = R.id.ivRefresh
        // Each lookup first stores its id in id, so a failure reports the first missing view; for
        // example, a missing record_view leaves id at R.id.record_view.
        val ivRefresh = ViewLookup.findChildView(R.id.ivRefresh, view) as AppCompatImageView?
        if (ivRefresh != null) {
            id = R.id.ivTranslateBtn
            val ivTranslateBtn = ViewLookup.findChildView(R.id.ivTranslateBtn, view) as AppCompatImageView?
            if (ivTranslateBtn != null) {
                id = R.id.record_view
                val recordView = ViewLookup.findChildView(R.id.record_view, view) as VoiceIntoRecordView?
                if (recordView != null) {
                    id = R.id.tvTranslateResult
                    val tvTranslateResult = ViewLookup.findChildView(R.id.tvTranslateResult, view) as AppCompatTextView?
                    if (tvTranslateResult != null) {
                        id = R.id.tvVoiceInto
                        val tvVoiceInto = ViewLookup.findChildView(R.id.tvVoiceInto, view) as AppCompatTextView?
                        if (tvVoiceInto != null) {
                            id = R.id.voiceTips
                            // voiceTips is only checked for presence and is not kept in the
                            // bindings.
                            if ((ViewLookup.findChildView(R.id.voiceTips, view) as TextView?) != null) {
                                val layout = view as ConstraintLayout
                                val layoutBindings = LayoutBindings(
                                    layout, ivRefresh, ivTranslateBtn, recordView, tvTranslateResult, tvVoiceInto, 6
                                )
                                binding = layoutBindings
                                // The toolbar is bound from the same root layout as the screen's
                                // views.
                                toolbarBinding = TitleCommonBarBinding.bind(layout)
                                return layoutBindings
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and it turns the stored id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        (toolbarBinding?.thirdView as TextView?)?.text = getString(R.string.str_voice_introduction)
        // Both extras may be null and are handed to the record view unchanged.
        val path = intent.getStringExtra("path")
        val duration = intent.getStringExtra("duration")
        (binding?.quaternaryView as VoiceIntoRecordView?)?.initPath(path, duration)
    }

    @SuppressLint("SetTextI18n")
    override fun showVoiceMsg(entity: VoiceMsgEntity) {
        (binding?.senaryView as TextView?)?.text = entity.voice_msg
    }

    /**
     * Always false, so the activity never reports that a permission rationale should be shown.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    /**
     * Logs how long the page was shown, taken from stayDuration, each time the activity pauses.
     */
    override fun onPause() {
        super.onPause()
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["stay_duration"] = stayDuration
        Analytics.trackEventWithParams("left_profile_edit_page", params)
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackEvent("profile_edit_page")
    }
}
