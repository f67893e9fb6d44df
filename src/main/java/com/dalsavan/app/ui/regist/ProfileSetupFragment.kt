/*
 * Runs one screen of a five-step sign-up flow, chosen by the step_id argument that newInstance
 * stores and initLayout reads. initLayout inflates the layout for that step and fills one of five
 * bindings. initView then takes the RegistPresenter from the host FirstFillProfileActivity and
 * wires listeners for that step. Text watchers, click listeners and activity results all end in
 * updateNextButtonState, which enables or disables Next through presenter.showAgreementState. Step
 * 1 crops and uploads an avatar and edits a nickname, step 2 picks a gender, step 3 records and
 * uploads a video, step 4 takes a code, and step 5 takes a phone number and code; camera and media
 * permissions go through EasyPermissions, whose callbacks reopen the picker or recorder.
 */
package com.dalsavan.app.ui.regist

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutBindings
import center.ActivityCenterBinding
import com.airbnb.lottie.network.d_2
import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.app.presenter.AvatarUploadCallback
import com.dalsavan.app.presenter.RegistVideoUploadCallback
import com.dalsavan.app.presenter.PhoneAreaCodeObserver
import com.dalsavan.app.presenter.RegistPresenter
import com.dalsavan.app.ui.mine.dialog.PermissionDialog
import com.dalsavan.app.ui.regist.view.ReigistView
import com.dalsavan.app.ui.regist.widget.ChoosePicTipDialog
import com.dalsavan.app.ui.regist.widget.ImgSampleDialog
import com.dalsavan.app.ui.video.VideoRecordActivity
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions as o_2
import com.hjq.shape.view.ShapeTextView
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.evlato.event.Analytics
import app.imaging.DynamicSubscribeBinding
import java.io.File
import app.regist.listener.GenderClickListener
import app.regist.listener.ImgSampleSelectListener
import app.regist.listener.PicTipConfirmListener
import app.regist.listener.RegistClickListener
import app.regist.listener.RegistDialogClickListener
import app.regist.listener.RegistLengthFilter
import app.regist.listener.RegistTextWatcher
import pub.devrel.easypermissions.EasyPermissions
import app.store.OneOffStore
import app.store.UserFileStore
import app.support.WebBinding
import views.ViewFinder

/**
 * 用户注册页面，根据stepId显示不同的信息填写区域
 * ProfileSetupFragment 用于处理用户注册流程中的各个步骤
 * 包括用户头像上传、昵称设置、用户性别选择、视频录制、验证码获取、手机号填写
 * 每个步骤都是一个fragment页面，根据不同的stepId，显示不同的内容
 */
class ProfileSetupFragment : BaseTrackFragment(),
    EasyPermissions.PermissionCallbacks{
    /**
     * Upper bound for the nickname. It limits the input filter, forms the counter text such as
     * 5/22, shows the length tip when a longer saved name is loaded, and blocks Next on step 1
     * when the trimmed name is longer.
     */
    val maxNameLength = 22

    /**
     * Replaced in initLayout by the step_id argument, and every step-dependent branch in this
     * class compares against it. A value outside 1 to 5 leaves every binding null.
     */
    var stepId: Int? = 0

    // 分别对应于注册步骤1到5的Binding对象，每个Binding对象包含了该步骤对应的布局所需的所有视图，来实现绑定，布局与视图间的交互
    var profileBinding: DynamicSubscribeBinding? = null
    var avatarBinding: WebBinding? = null
    var photoBinding: ActivityCenterBinding? = null
    var codeBinding: d_2? = null
    var phoneBinding: LayoutBindings? = null

    /**
     * Not created here: initView copies it from the host activity, so it is null until then. It
     * also holds the flags avatarUploaded and pendingFlag that gate Next.
     */
    var presenter: RegistPresenter? = null
    var items: MutableList<String?>? = null
    /**
     * Value 3 adds audio permissions and the type 2 sample dialog, while 1 and 2 select which
     * one-off tip key showPicPicker checks.
     */
    var mediaType = 0 // 媒体选择类型，决定所需权限与示例弹窗类型
    var areaCode: PhoneAreaCode? = null


    /**
     * Used as the request code of the EasyPermissions request in startVideoRecord.
     * onPermissionsGranted ignores the code and branches on stepId instead.
     */
    val imageRequestCode = 1002

    /**
     * Request code for VideoRecordActivity, matched in onActivityResult to read the recorded path
     * and duration.
     */
    val videoRequestCode = 1003

    private val permissionDialog: PermissionDialog by lazy {//权限被永久拒绝时的提示弹窗
        PermissionDialog()
    }

    override fun isImmersionBar(): Boolean {
        return false
    }

    /**
     * Returns no presenter of its own, because initView takes the shared RegistPresenter from the
     * host activity instead.
     */
    override fun createPresenter(): BaseUIPresenter? {
        return null
    }

    /**
     * Each branch inflates its step's layout and looks up the required views in a fixed order
     * inside run bind@. missingId is set just before each lookup, so a null result leaves the
     * block through return@bind and the thrown exception names that exact ID. Some views are
     * fetched only to check that they exist and are then dropped. When every lookup succeeds, the
     * binding is stored and the view is returned from inside the block.
     */
    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        /**
         * 根据step_id加载对应步骤的布局，缺少所需视图时抛出异常
         */
        stepId = arguments?.get("step_id") as Int
        if (stepId == 1) {
            val view = inflater.inflate(R.layout.fragment_basic_setp1, container, false)
            var missingId = R.id.et_nick_name
            run bind@{
                val nickName = ViewFinder.findChildViewById(R.id.et_nick_name, view) as AppCompatEditText? ?: return@bind
                missingId = R.id.iv_avatar_tag
                val avatarTag = ViewFinder.findChildViewById(R.id.iv_avatar_tag, view) as ImageView? ?: return@bind
                missingId = R.id.iv_user_avatar
                val userAvatar = ViewFinder.findChildViewById(R.id.iv_user_avatar, view) as CircularImageView? ?: return@bind
                missingId = R.id.textView20
                ViewFinder.findChildViewById(R.id.textView20, view) as TextView? ?: return@bind
                missingId = R.id.textView21
                ViewFinder.findChildViewById(R.id.textView21, view) as TextView? ?: return@bind
                // Example: if tv_counter is absent, missingId already holds R.id.tv_counter when
                // the lookup returns null, and the message names that resource.
                missingId = R.id.tv_counter
                val counter = ViewFinder.findChildViewById(R.id.tv_counter, view) as TextView? ?: return@bind
                missingId = R.id.tv_name_des
                ViewFinder.findChildViewById(R.id.tv_name_des, view) as TextView? ?: return@bind
                missingId = R.id.tv_name_lenght_tips
                val nameLengthTips = ViewFinder.findChildViewById(R.id.tv_name_lenght_tips, view) as TextView? ?: return@bind
                missingId = R.id.tv_tips_upload
                ViewFinder.findChildViewById(R.id.tv_tips_upload, view) as TextView? ?: return@bind
                missingId = R.id.tv_upload_tips
                val uploadTips = ViewFinder.findChildViewById(R.id.tv_upload_tips, view) as TextView? ?: return@bind
                profileBinding = DynamicSubscribeBinding(view as NestedScrollView, nickName, avatarTag, userAvatar, counter,
                    nameLengthTips, uploadTips, 2)
                return view
            }
            // Reached only when a lookup ended the run block early, because a complete bind
            // returns the view above.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else if (stepId == 2) {
            val view = inflater.inflate(R.layout.fragment_basic_setp2, container, false)
            var missingId = R.id.iv_boy
            run bind@{
                val boy = ViewFinder.findChildViewById(R.id.iv_boy, view) as ImageView? ?: return@bind
                missingId = R.id.iv_girl
                val girl = ViewFinder.findChildViewById(R.id.iv_girl, view) as ImageView? ?: return@bind
                missingId = R.id.linearLayout8
                ViewFinder.findChildViewById(R.id.linearLayout8, view) as LinearLayout? ?: return@bind
                missingId = R.id.linearLayout9
                ViewFinder.findChildViewById(R.id.linearLayout9, view) as LinearLayout? ?: return@bind
                missingId = R.id.selectRecyclerview
                ViewFinder.findChildViewById(R.id.selectRecyclerview, view) as RecyclerView? ?: return@bind
                missingId = R.id.textView10
                ViewFinder.findChildViewById(R.id.textView10, view) as TextView? ?: return@bind
                missingId = R.id.textView8
                ViewFinder.findChildViewById(R.id.textView8, view) as TextView? ?: return@bind
                missingId = R.id.tv_selected_count
                ViewFinder.findChildViewById(R.id.tv_selected_count, view) as TextView? ?: return@bind
                // Only the two gender images are kept; the recycler view and text views are
                // checked but not stored.
                avatarBinding = WebBinding(view as ConstraintLayout, boy, girl, 20)
                return view
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }  else if (stepId == 3) {
            val view = inflater.inflate(R.layout.fragment_basic_setp3, container, false)
            var missingId = R.id.appCompatTextView
            run bind@{
                ViewFinder.findChildViewById(R.id.appCompatTextView, view) as AppCompatTextView? ?: return@bind
                missingId = R.id.audit_status_tv
                ViewFinder.findChildViewById(R.id.audit_status_tv, view) as TextView? ?: return@bind
                missingId = R.id.iv_edit
                ViewFinder.findChildViewById(R.id.iv_edit, view) as ImageView? ?: return@bind
                missingId = R.id.iv_photo
                val photo = ViewFinder.findChildViewById(R.id.iv_photo, view) as RoundedImageView? ?: return@bind
                missingId = R.id.title_tv
                ViewFinder.findChildViewById(R.id.title_tv, view) as TextView? ?: return@bind
                // Keeps only the photo view, which initView makes open the recording dialog.
                photoBinding = ActivityCenterBinding(9, view as LinearLayout, photo)
                return view
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }   else if (stepId == 4) {
            val view = inflater.inflate(R.layout.fragment_basic_setp4, container, false)
            var missingId = com.dalsavan.common.R.id.button
            run bind@{
                ViewFinder.findChildViewById(com.dalsavan.common.R.id.button, view) as TextView? ?: return@bind
                missingId = R.id.et_code
                val codeInput = ViewFinder.findChildViewById(R.id.et_code, view) as AppCompatEditText? ?: return@bind
                missingId = R.id.textView17
                ViewFinder.findChildViewById(R.id.textView17, view) as TextView? ?: return@bind
                missingId = R.id.textView18
                ViewFinder.findChildViewById(R.id.textView18, view) as TextView? ?: return@bind
                codeBinding = d_2(6, view as ConstraintLayout, codeInput)
                return view
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }else if (stepId == 5) {
            // Step 5 inflates the layout named setp0.
            val view = inflater.inflate(R.layout.fragment_basic_setp0, container, false)
            var missingId = R.id.et_phone_number
            run bind@{
                val phoneNumber = ViewFinder.findChildViewById(R.id.et_phone_number, view) as EditText? ?: return@bind
                missingId = R.id.et_verification_code
                val verificationCode = ViewFinder.findChildViewById(R.id.et_verification_code, view) as EditText? ?: return@bind
                missingId = R.id.llChooseAreaCode
                val chooseAreaCode = ViewFinder.findChildViewById(R.id.llChooseAreaCode, view) as LinearLayout? ?: return@bind
                missingId = R.id.tv_area_code
                val areaCodeView = ViewFinder.findChildViewById(R.id.tv_area_code, view) as TextView? ?: return@bind
                missingId = R.id.tv_get_code
                val getCode = ViewFinder.findChildViewById(R.id.tv_get_code, view) as ShapeTextView? ?: return@bind
                phoneBinding = LayoutBindings(view as NestedScrollView, phoneNumber, verificationCode, chooseAreaCode,
                    areaCodeView, getCode)
                return view
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any step number other than 1 to 5 gives no view.
        return null
    }

    /**
     * Only step 1 gets the avatar and tag click listeners. The else branch repeats the nickname
     * filter and watcher, but this class assigns profileBinding only for step 1, so on other steps
     * those calls find null and do nothing.
     */
    override fun addListener() {
        if (stepId == 1) {
            (profileBinding?.userAvatar as CircularImageView?)?.setOnClickListener(RegistDialogClickListener(this, 1))
            (profileBinding?.avatarTag as ImageView?)?.setOnClickListener(RegistDialogClickListener(this, 2))
            (profileBinding?.nickName as AppCompatEditText?)?.filters = arrayOf<InputFilter>(RegistLengthFilter(this, maxNameLength))
            (profileBinding?.nickName as AppCompatEditText?)?.addTextChangedListener(textWatcher)
        } else {
            (profileBinding?.nickName as AppCompatEditText?)?.filters = arrayOf<InputFilter>(RegistLengthFilter(this, maxNameLength))
            (profileBinding?.nickName as AppCompatEditText?)?.addTextChangedListener(textWatcher)
        }
    }

    override fun initData() {
    }

    /**
     * 单纯的TextWatcher，实现监听功能的同时，用来更新当前USER的名称
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        /**
         * 若存在该区域的输入，当输入字符长短发生变化时，得知当前用户的名称输入长度
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Typing hides the length tip and rewrites the counter; a 9-character name shows 9/22.
            // On step 5 this branch is skipped and updateNextButtonState returns at once, which
            // leaves the decision to afterTextChanged.
            if (stepId == 1) {
                (profileBinding?.nameLengthTips as TextView?)?.visibility = View.GONE
                (profileBinding?.counter as TextView?)?.text = "" + s.length + "/" + maxNameLength
            }
            //更新输入变化
            updateNextButtonState()
        }

        /**
         * 第五步：手机号与验证码都已输入时才可进行下一步
         */
        override fun afterTextChanged(s: Editable) {
            // This watcher is shared by both step 5 inputs, so each edit in either field re-checks
            // both lengths. With a phone number typed and the code empty, Next is turned off.
            if (stepId == 5) {
                //若两者都存在输入，则显示下一步
                if ((phoneBinding?.tertiaryView as EditText?)?.length()!! > 0 && (phoneBinding?.quaternaryView as EditText?)?.length()!! > 0) {
                    presenter?.showAgreementState(true)
                } else {
                    presenter?.showAgreementState(false)
                }
            }
        }
    }

    /**
     * 根据当前步骤初始化视图
     * 第一步：填入已保存的昵称并显示字数
     * 第二步：设置性别选择监听
     * 第三步：下一步按钮初始为不可用，设置视频录制入口
     * 第四步：监听验证码输入
     * 第五步：获取区号，设置区号选择、输入监听及获取验证码按钮
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The cast ties this fragment to FirstFillProfileActivity. Each step fragment in that
        // activity reads the same presenter, so flags set on one step stay visible to later steps.
        val activity = context as FirstFillProfileActivity//映射活动
        presenter = activity.presenter
        if (stepId == 1) {//填入已保存的昵称并显示字数
            val binding = profileBinding
            if (binding != null) {
                // The name is read from UserFileStore under the key name. If it is longer than 22
                // characters, the length tip is shown and step 1 keeps Next off until it is
                // shortened.
                val name = UserFileStore.getInstance().getString("name")
                (binding.nickName as AppCompatEditText).setText(name)
                if (name?.length!! > maxNameLength) {
                    (profileBinding?.nameLengthTips as TextView?)?.visibility = View.VISIBLE
                }
                val counter = profileBinding?.counter as TextView?
                if (counter != null) {
                    counter.text = "" + (profileBinding?.nickName as AppCompatEditText?)?.text?.length + "/" + maxNameLength
                }
            }
        } else if (stepId == 2) {
            //设置性别选择监听
            val binding = avatarBinding
            // The indexes 0 and 1 passed to GenderClickListener tell the two images apart.
            // updateNextButtonState enables Next when either image is selected.
            if (binding != null) {
                (binding.second as ImageView).setOnClickListener(GenderClickListener(this, binding, 0))//选择男
                (binding.third as ImageView).setOnClickListener(GenderClickListener(this, binding, 1))//选择女
            }
        }  else if (stepId == 3) {
            // Next starts disabled on this step until onActivityResult accepts a recording.
            presenter?.showAgreementState(false)
            (photoBinding?.photo as RoundedImageView?)?.setOnClickListener(RegistDialogClickListener(this, 0))
        } else if (stepId == 4) {
            (codeBinding?.c as AppCompatEditText?)?.addTextChangedListener(RegistTextWatcher(this))
        }  else if (stepId == 5) {
            // The local copy shadows the property, so after the null check the rest of the block
            // can use it without ?. When there is no binding, nothing is wired.
            val phoneBinding = phoneBinding
            if (phoneBinding == null) {
                return
            }
            // Asks the presenter's model for area codes, which are delivered to the observer built
            // on the presenter.
            presenter?.registModel?.value?.getPhoneAreaCode(PhoneAreaCodeObserver(presenter!!))
            // Next starts enabled here, and the first edit in either field recomputes it in
            // afterTextChanged from both lengths.
            presenter?.showAgreementState(true)
            (phoneBinding.root as LinearLayout).setOnClickListener(RegistClickListener(this, phoneBinding))// 区号选项监听对象，主要针对区号更新
            val etPhoneNumber = phoneBinding.tertiaryView as EditText // 电话号码监听对象。
            etPhoneNumber.addTextChangedListener(textWatcher)
            val etVerificationCode = phoneBinding.quaternaryView as EditText // 验证码输入
            etVerificationCode.addTextChangedListener(textWatcher)
            (phoneBinding.quinaryView as ShapeTextView).setOnClickListener(RegistClickListener(phoneBinding, this))
        }
    }

    override fun lazyLoad() {
        // Sends one analytics event per step, for example registration_page_3 for the video step.
        Analytics.trackEvent("registration_page_$stepId")
    }
    /**
     * 使用回调值，来进一步操作。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For picture results, only the first selected file is used, and only on step 1. On any
        // other step a non-empty result is consumed and ignored by the return below.
        if (requestCode == 909 || requestCode == PictureConfig.CHOOSE_REQUEST) {
            val files = PictureSelectHelper.handleResult(requestCode, resultCode, data)
            if (files != null && files.size > 0) {
                // 第一步：显示并上传选中的头像
                if (stepId != null && stepId == 1) {
                    val localMedia = files[0]
                    // 没有裁剪路径时使用原图路径
                    val avatarPath = localMedia.cutPath ?: localMedia.realPath

                    (profileBinding?.userAvatar as CircularImageView?)?.setFilePath(avatarPath!!)
                    (profileBinding?.avatarTag as ImageView?)?.visibility = View.VISIBLE
                    // The chosen path is written to userBean before the upload, and the upload
                    // reads it back from there for the file name and body.
                    presenter?.userBean?.avatar = avatarPath
                    presenter?.apply {
                        // Cleared before the upload so Next stays off until AvatarUploadCallback
                        // reports back, because updateNextButtonState checks this flag first.
                        avatarUploaded = false
                        (view as ReigistView?)?.setLoading(true)
                        FileUploadUtils.uploadFile(
                            UploadFile(
                                1,
                                1,
                                File(userBean!!.avatar).name,
                                File(userBean!!.avatar)
                            ), AvatarUploadCallback(this)
                        )
                    }
                    // Turns Next off right away and then re-evaluates it. With avatarUploaded
                    // false, the step 1 check keeps it off.
                    presenter?.showAgreementState(false)
                    updateNextButtonState()

                }
                return
            }
        }
        // Reached for video results, and also for picture results that returned no files.
        if (requestCode == videoRequestCode) {
            // 用户完成录制
            if (resultCode == Activity.RESULT_OK && data != null) {
                val path = data.getStringExtra("path")
                // A missing duration defaults to 1, so only an empty path or an explicit zero or
                // negative duration counts as too short.
                val length = data.getIntExtra("duration", 1)
                if (path.isNullOrEmpty() || length <= 0) {
                    ToastUtil.show("Video is too short")
                } else {
                    (photoBinding?.photo as RoundedImageView?)?.setFilePath(path)
                    // Set when the upload is started, not when it finishes, and cleared when it
                    // fails; Next on step 3 depends on this flag alone.
                    presenter?.pendingFlag = true
                    //上传录制的视频
                    presenter?.let {
                        // The callback re-evaluates Next only while the fragment is resumed, so a
                        // result that arrives after the user left does not touch this step's
                        // state.
                        FileUploadUtils.uploadFile(
                            UploadFile(
                                4,
                                2,
                                File(path).name,
                                File(path)
                            ), RegistVideoUploadCallback(it) { if (isResumed) updateNextButtonState() }
                        )
                    }
                    // Runs right after the upload starts; since pendingFlag is already true, step
                    // 3 enables Next at once.
                    updateNextButtonState()
                    return
                }
            }
        }
    }

    /**
     * 打开视频录制
     */
    fun startVideoRecord() {
        // Without an attached context it returns quietly.
        if (context == null) return
        val context= requireContext()
        // The needed permissions depend on mediaType through buildPermissionList. If any is
        // missing, EasyPermissions asks for them, and on step 3 onPermissionsGranted calls this
        // method again, which repeats the check before it launches the recorder.
        if (o_2.hasPermissions(context, *buildPermissionList().toTypedArray())) {
            startActivityForResult(Intent(context, VideoRecordActivity::class.java), videoRequestCode)
        } else {
            o_2.requestPermissions(this, getString(R.string.apply_permission_tip), imageRequestCode, *buildPermissionList().toTypedArray())
        }
    }

    /**
     * 权限列表用来实现打开视频，图片查看
     */
    fun buildPermissionList(): ArrayList<String> {
        // Example: mediaType 3 on Android 13 or newer yields CAMERA, RECORD_AUDIO and
        // READ_MEDIA_AUDIO. mediaType 1 on an older release yields CAMERA, WRITE_EXTERNAL_STORAGE
        // and READ_EXTERNAL_STORAGE.
        val permissions = arrayListOf<String>()
        permissions.add(Manifest.permission.CAMERA)
        if (mediaType == 3) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        // Android 13 (TIRAMISU) replaced the broad storage permissions with per-media ones, so the
        // list differs by release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mediaType == 3) {
                permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            }
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return permissions
    }

    /**
     * 设置上传提示的可见性
     */
    fun setUploadTipVisible(visible: Boolean) {
        (profileBinding?.uploadTips as TextView?)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    /**
     * 依据步骤不同，当拥有昵称，头像，视频，性别时，则更新打开NEXT按钮
     */
    fun updateNextButtonState() {
        // Each step has its own rule, and steps 2 to 5 return before the nickname check at the
        // end. Step 5 has no rule here and is decided in afterTextChanged.
        if (stepId == 4) {
            val inputCode = "${(codeBinding?.c as AppCompatEditText?)?.text}"
            // A code made only of spaces counts as empty.
            if (inputCode.trim().isNotEmpty()) {
                presenter?.showAgreementState(true)
            } else {
                presenter?.showAgreementState(false)
            }
            return
        } else if (stepId == 3) {//在该界面，视频为非空才可点击
            // Step 3 looks only at pendingFlag, which is set as soon as a video upload starts.
            if (presenter?.pendingFlag!!) {
                presenter?.showAgreementState(true)
            } else {
                presenter?.showAgreementState(false)
            }
            return
            //若不存在性别则返回FALSE，否则提供下一步  男与女
        } else if (stepId == 2) {
            // Next stays off only when neither gender image is selected.
            if (!(avatarBinding?.second as ImageView?)?.isSelected!! && !(avatarBinding?.third as ImageView?)?.isSelected!!) {
                presenter?.showAgreementState(false)
            } else {
                presenter?.showAgreementState(true)
            }
            return
        } else if (stepId != 1) {
            return
        }

        // Validation uses the trimmed text, so "  Ann " passes with length 3, but the nickname
        // stored below is the untrimmed text.
        val newText = (profileBinding?.nickName as AppCompatEditText?)?.text?.trim()
        //在首个界面，当头像上传完毕，名称存在时，才可点击
        if (!presenter?.avatarUploaded!! || newText == null || newText.isEmpty() || newText.length > maxNameLength) {
            presenter?.showAgreementState(false)
        } else {
            // Update model
            presenter?.userBean?.nickname = (profileBinding?.nickName as AppCompatEditText?)?.text.toString()
            // lang_tags is cleared each time step 1 validates successfully.
            presenter?.userBean?.lang_tags = null
            presenter?.showAgreementState(true)
        }
    }

    /**
     * Receive the result of permission request
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // EasyPermissions calls this with the granted permissions. The request code is not
        // checked: stepId alone chooses the recorder on step 3 and the picture flow on other
        // steps.
        if (stepId != 3) {
            showPicPicker()
        } else {
            startVideoRecord()
        }
    }

    /**
     * Show a dialog when a permission is denied without rationale.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        for (perm in perms) {
            // Because shouldShowRequestPermissionRationale below returns false for every
            // permission, any denial list with at least one entry shows the dialog once and stops.
            if (!shouldShowRequestPermissionRationale(perm)) {
                permissionDialog.showDialog(context, null)
                break
            }
        }
    }

    /**
     * Forward the result of the permission request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the results to EasyPermissions, which splits them into granted and denied lists
        // and calls onPermissionsGranted or onPermissionsDenied on this fragment.
        o_2.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    /**
     * Never show the permission rationale.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    /**
     *  Open album or camera
     */
    fun openImagePicker(openCamera: Boolean) {
        // Builds a single-image request that crops to a 330:440 frame, which is 3:4, and
        // compresses at quality 60. openCamera chooses between the camera and the gallery entry
        // point.
        val builder = PictureSelectHelper.Builder()
        builder.fragment = this
        builder.maxSelectNum = 1
        builder.mimeType = SelectMimeType.ofImage()
        builder.displayCamera = openCamera
        builder.enableCrop = true
        builder.aspectRatioX = 330f
        builder.aspectRatioY = 440f
        builder.isCompression = true
        builder.selectionAnim = false
        builder.imageQuality = 60
        if (openCamera) builder.openCamera2() else builder.openGallery2()
    }
    /**
     * 头像选取
     */
    fun showPicPicker() {
        //1 头像  2 相册
        val flag = when (mediaType) {
            // The one-off keys are only read here, and a missing key means the tip has not been
            // shown yet. Any mediaType other than 1 or 2 skips the tip.
            1 -> OneOffStore.getLazyInstance().containsKey("tip_choose_avatar")
            2 -> OneOffStore.getLazyInstance().containsKey("tip_choose_album")
            else -> true
        }
        if (!flag) {//未显示过提示时先弹出提示框
            val dialog = ChoosePicTipDialog()
            val bundle = Bundle()
            dialog.showDialog(context, bundle)
            dialog.presenter = PicTipConfirmListener(this)

        } else {
            // The sample dialog type follows mediaType: 2 sends type 1, 3 sends type 2, and any
            // other value shows the dialog with a null bundle.
            val dialog = ImgSampleDialog()
            dialog.selectListener = ImgSampleSelectListener(dialog, this)
            var bundle: Bundle? = null
            if (mediaType == 2) {
                bundle = Bundle()
                bundle.putInt("type", 1)
            }
            if (mediaType == 3) {
                bundle = Bundle()
                bundle.putInt("type", 2)
            }
            dialog.showDialog(context, bundle)
        }
    }

    companion object Factory {
        /**
         * 按传入的步骤创建对应的fragment
         */
        fun newInstance(stepId: Int): ProfileSetupFragment {
            val fragment = ProfileSetupFragment()
            val bundle = Bundle()
            // This key must match the step_id key that initLayout reads.
            bundle.putInt("step_id", stepId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
