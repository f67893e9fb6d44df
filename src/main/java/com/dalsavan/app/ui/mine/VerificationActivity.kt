/*
 * Shows the profile and verification screen with the phone-binding status and the
 * face-verification state. initBinding checks the layout's children, packs four of them into
 * viewBinding and binds the title bar from the same root into titleBinding. Both lateinit
 * properties must be set before addListener or initData read them. initData sets the title, turns
 * the locally stored face status into a label, asks VerifyPresenter for the phone-binding status
 * and observes its LiveData with VerificationBindPhoneHandler. Clicks on the title bar's first
 * view and on the bind-phone row go to VerificationClickListener as 0 and 1. A click on the face
 * container starts face verification.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.presenter.VerifyPresenter
import com.dalsavan.app.util.setLimitedClickListener
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import views.ViewFinder
import app.store.UserFileStore
import titlebar.TitleCommonBarBinding

/** The views of this screen and of its title bar in TitleCommonBarBinding's slots. */
private val TitleCommonBarBinding.clickView get() = firstView
private val TitleCommonBarBinding.actionView get() = secondView
/**
 * On viewBinding, titleView is the face-state text; on titleBinding, textView receives the screen
 * title. Both casts throw if the slot holds a view that is not a TextView.
 */
private val TitleCommonBarBinding.titleView get() = fourthView as TextView
private val TitleCommonBarBinding.textView get() = thirdView as TextView

/**个人资料及认证界面*/
class VerificationActivity : BaseActivity<VerifyPresenter, IBaseView>() {

    /**
     * Set only in initBinding, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding:TitleCommonBarBinding
    /**
     * Bound from the same root view as viewBinding by TitleCommonBarBinding.bindTitle.
     */
    private lateinit var titleBinding:TitleCommonBarBinding
    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(VerifyPresenter::class.java)
    }

    override fun addListener() {
        //返回
        titleBinding.clickView.setOnClickListener(VerificationClickListener(this, 0))
        //人脸识别
        viewBinding.actionView.setLimitedClickListener {
            //开启拍照
            ActionUtil.startFaceVerificationAction(this,false,PhotoWallSetResult())
        }
        //手机号绑定，跳转绑定
        viewBinding.clickView.setOnClickListener(VerificationClickListener(this, 1))
    }


    /**
     * Uses the same ordered lookup as other screens: id moves ahead of each findChildViewById so
     * the exception names the first missing child. avatar, img_bind_phone, right_click, title_tv
     * and tv_bind_phone are only checked, not kept.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_verification, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.avatar
        if ((ViewFinder.findChildViewById<View>(R.id.avatar, view) as ImageView?) != null) {
            id = R.id.cl_bind_phone
            val bindPhoneLayout = ViewFinder.findChildViewById<View>(R.id.cl_bind_phone, view) as RelativeLayout?
            if (bindPhoneLayout != null) {
                id = R.id.cl_face_verification_container
                val faceContainer = ViewFinder.findChildViewById<View>(R.id.cl_face_verification_container, view) as ConstraintLayout?
                if (faceContainer != null) {
                    id = R.id.img_bind_phone
                    if ((ViewFinder.findChildViewById<View>(R.id.img_bind_phone, view) as ImageView?) != null) {
                        id = R.id.phone_num_tv
                        val phoneNumText = ViewFinder.findChildViewById<View>(R.id.phone_num_tv, view) as TextView?
                        if (phoneNumText != null) {
                            id = R.id.right_click
                            if ((ViewFinder.findChildViewById<View>(R.id.right_click, view) as ImageView?) != null) {
                                id = R.id.title_tv
                                if ((ViewFinder.findChildViewById<View>(R.id.title_tv, view) as TextView?) != null) {
                                    id = R.id.tv_bind_phone
                                    if ((ViewFinder.findChildViewById<View>(R.id.tv_bind_phone, view) as TextView?) != null) {
                                        id = R.id.tv_face_state
                                        val faceStateText = ViewFinder.findChildViewById<View>(R.id.tv_face_state, view) as TextView?
                                        if (faceStateText != null) {
                                            // The root must be a LinearLayout. The bind-phone row,
                                            // the face container, the phone-number text and the
                                            // face-state text become the first to fourth views.
                                            val root = view as LinearLayout
                                            viewBinding = TitleCommonBarBinding(
                                                root, bindPhoneLayout, faceContainer, phoneNumText, faceStateText, 9)
                                            titleBinding = TitleCommonBarBinding.bindTitle(root)
                                            return viewBinding
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {

    }



    override fun initData() {
        //设置标题
        titleBinding.textView.text=getString(R.string.str_verification)
        // The result arrives through bindStatusLiveData, which is observed below with this
        // activity as lifecycle owner, so the handler gets updates only while the activity is
        // alive.
        mPresenter?.loadPhoneBindStatus()

        //获取本地认证状态
        val faceStatus = UserFileStore.instance.getInt(4, "face_status")
        var faceDesc=""
        // Values 1, 2 and 3 map to the verifying, accepted and rejected texts, so 2 shows
        // accepted. Any other value leaves the label empty.
        when(faceStatus){
            1-> faceDesc=getString(R.string.str_face_status_Verifying)
            2-> faceDesc=getString(R.string.str_face_status_Accept)
            3-> faceDesc=getString(R.string.str_face_status_Reject)
        }
        viewBinding.titleView.text=faceDesc

        //观察手机号绑定状态
        mPresenter?.bindStatusLiveData?.observe(
            this,
            VerificationBindPhoneHandler(this)
        )
    }

    override fun onResume() {
        super.onResume()
        // Requests the binding status again on every resume so the phone row shows the state after
        // coming back from another screen.
        mPresenter?.loadPhoneBindStatus()
    }
}
