/*
 * Runs one step of a multi-step registration form; the step is chosen by the "step_id" argument
 * that newInstance stores. Step 1 has a nickname field and avatar, step 2 gender, step 3 video,
 * step 4 a code field, and step 5 a phone number and verification code. initLayout reads the step,
 * inflates that step's layout, checks that its required views exist and wraps them in a holder.
 * initView then takes the presenter from the host activity and wires listeners. Text watchers and
 * activity results call updateNextButtonState, which checks the current step's input and turns the
 * presenter's next button on or off. Permission callbacks lead either to video recording or to the
 * picture-choice dialogs.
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
import app.repository.OneOffsStore
import app.repository.UserSession
import registstep.Step3Binding
import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.app.presenter.AvatarUploadCallback
import com.dalsavan.app.presenter.RegistPresenter
import com.dalsavan.app.presenter.RegistVideoUploadCallback
import com.dalsavan.app.ui.mine.dialog.PermissionDialog
import com.dalsavan.app.ui.regist.view.ReigistView
import com.dalsavan.app.ui.regist.widget.ChoosePicTipDialog
import com.dalsavan.app.ui.regist.widget.ImgSampleDialog
import com.dalsavan.app.ui.video.VideoRecordActivity
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.app.util.MediaPickerUtil
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.evlato.event.Analytics
import shareupload.PhoneStepBinding
import callprice.GenderStepBinding
import registstep.Step4Binding
import views.ViewFinder
import java.io.File
import pub.devrel.easypermissions.EasyPermissions
import registlisteners.ChoosePicTipListener
import registlisteners.CodeTextWatcher
import registlisteners.GenderClickListener
import registlisteners.ImageSampleDialogListener
import registlisteners.MaxLengthInputFilter
import registlisteners.OnClickDispatcher
import registlisteners.PhoneAreaClickListener

/**
 * One class serves all five steps, so every step-specific member must check stepId or the matching
 * holder before use.
 */
class RegistStepFragment    : BaseTrackFragment(), EasyPermissions.PermissionCallbacks {
  /**
   * initLayout sets only the holder that matches stepId; the other four stay null, so code for
   * another step falls through its safe calls.
   */
  var phoneStepBinding: PhoneStepBinding?=null // 手机号填写
  var nicknameStepBinding: NicknameStepBinding?=null // 昵称填写
  var genderStepBinding: GenderStepBinding?=null // 性别选择
  var avatarStepBinding: Step3Binding?=null // 视频录制
  var codeStepBinding: Step4Binding?=null // 验证码输入
    /**
     * Defaults to 0. Value 3 adds audio permissions and selects dialog type 2; values 1 and 2
     * select which one-off tip flag showChoosePicDialog checks.
     */
    var mode = 0

    var registPresenter: RegistPresenter? = null

    var mediaList: List<PhoneAreaCode>? = null
    var selectedAreaCode: PhoneAreaCode? = null // 选中的区号
  val maxNicknameLength = 22 // 最大昵称长度

    /**
     * Shows or hides the nickname step's upload tip. Does nothing unless the step 1 binding exists.
     */
    fun setTipVisible(tip: Boolean) {
    if (tip) {
      nicknameStepBinding?.tvUploadTips?.visibility=View.VISIBLE
    } else {
      nicknameStepBinding?.tvUploadTips?.visibility=View.GONE
    }
  }

    /**
     * Both branches reach their views only through nicknameStepBinding, which initLayout creates
     * for step 1 only. The click dispatchers get codes 1 and 2 so a single dispatcher class can
     * tell the two avatar views apart.
     */
    override fun addListener() {
            if (stepId==1) {
        nicknameStepBinding?.etNickName?.filters = arrayOf<InputFilter>(MaxLengthInputFilter(this,maxNicknameLength.toInt()))
        nicknameStepBinding?.ivUserAvatar?.setOnClickListener(OnClickDispatcher(this, 1))
        nicknameStepBinding?.ivAvatarTag?.setOnClickListener(OnClickDispatcher(this, 2))
                nicknameStepBinding?.etNickName?.addTextChangedListener(textWatcher)
      } else {
        nicknameStepBinding?.etNickName?.filters = arrayOf<InputFilter>(MaxLengthInputFilter(this,maxNicknameLength.toInt()))
                nicknameStepBinding?.etNickName?.addTextChangedListener(textWatcher)
      }

    }

  /**
   * Shared watcher: step 1 attaches it to the nickname field, and step 5 attaches it to both the
   * phone and verification-code fields.
   */
  val textWatcher=object : TextWatcher{
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    // In step 1 it hides the length tip and writes the live count to the counter; for example,
    // 5 typed characters show "5/22". Every step then recomputes the next button.
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      if (stepId==1) {
        s.length
        nicknameStepBinding?.tvNameLengthTips?.visibility=View.GONE
        nicknameStepBinding?.tvCounter?.text = "${s.length}/$maxNicknameLength"

      }
      updateNextButtonState()
    }

    // Step 5 is handled only here, because updateNextButtonState has no branch for it. Next turns
    // on only when both fields are non-empty: a 10-digit phone with an empty code keeps it off.
    override fun afterTextChanged(s: Editable) {
        if (stepId == 5) {
            val phone: Int? = phoneStepBinding?.etPhoneNumber?.length()
      val code = phoneStepBinding?.etVerificationCode?.length()
      if(phone!!>0&&code!!>0){
        registPresenter?.showAgreementState(true)
      } else {
        registPresenter?.showAgreementState(false)
      }
    }

    }
  }

  /**
   * Only this method decides the next-button state for steps 1–4. An unmatched step id such as 0
   * or 5 changes nothing.
   */
  fun updateNextButtonState() {
    when (stepId) {
      1 -> {
        val trimmedText = nicknameStepBinding?.etNickName?.text?.trim()
        // All four conditions must hold: nicknameValid is true, the text is non-null, and the
        // trimmed text is 1–22 characters long. "  ab  " trims to 2 and passes; 23 letters fail.
        // The !! requires initView to have set registPresenter first.
        val isValidLength =
            registPresenter?.avatarUploaded!! && trimmedText != null && trimmedText.isNotEmpty() && trimmedText.length <= maxNicknameLength
        if (!isValidLength) {
          registPresenter?.showAgreementState(false)
          return
        }
        // The untrimmed text is stored, so surrounding spaces are kept in userBean.
        registPresenter?.userBean?.nickname =
            nicknameStepBinding?.etNickName?.text.toString()
        // lang_tags is cleared each time a valid nickname is stored.
        registPresenter?.userBean?.lang_tags=null
        registPresenter?.showAgreementState(true)
      }

      2 -> {
        // GenderClickListener sets the selection state. Either image being selected is enough to
        // continue.
        val isBoyOrGirl =
            genderStepBinding?.ivBoy?.isSelected!! || genderStepBinding?.ivGirl?.isSelected!!

        if(!isBoyOrGirl){
          registPresenter?.showAgreementState(false)
          return
        }

        registPresenter?.showAgreementState(true)
      }

      3 -> {
        // Depends only on the videoUploaded flag, which onActivityResult sets when a recording is
        // accepted.
        if(registPresenter?.pendingFlag!!)
          registPresenter?.showAgreementState(true)
        else
          registPresenter?.showAgreementState(false)
      }

      4 -> {
        // Any text that is not blank after trimming enables next. The length is not checked here.
        if (codeStepBinding?.etCode?.text.toString().trim().isNotEmpty()) {
          registPresenter?.showAgreementState(true)
        } else {
          registPresenter?.showAgreementState(false)
        }
      }

    }
  }

    /**
     * Stays 0 until initLayout reads the argument; no step branch matches 0.
     */
    var stepId:Int?=0

  // 布局中缺少必需的控件时抛出异常
  private fun missingView(view: View, id: Int): Nothing {
    // getResourceName gives the full "package:type/entry" form, so the exception names the exact
    // missing id.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun initLayout(
      layoutInflater: LayoutInflater,
      viewGroup: ViewGroup?,
      bundle: Bundle?,
  ): View? {
    // Requires newInstance to have put "step_id". If the argument is missing, the non-null cast
    // throws before any layout is inflated.
    stepId = arguments?.get("step_id") as Int
    var contentView: View? = null

    when (stepId) {
      1 -> {
        val view =
            layoutInflater.inflate(R.layout
            . fragment_basic_setp1, viewGroup, false)
        // Each lookup throws through missingView if the view is absent. Some lookups below keep no
        // result and only check that the view is present.
        val etNickName = ViewFinder.findById(R.id.et_nick_name, view) as AppCompatEditText?
            ?: missingView(view, R.id.et_nick_name)
        val ivAvatarTag = ViewFinder.findById(R.id.iv_avatar_tag, view) as ImageView?
            ?: missingView(view, R.id.iv_avatar_tag)
        val ivUserAvatar = ViewFinder.findById(R.id.iv_user_avatar, view) as CircularImageView?
            ?: missingView(view, R.id.iv_user_avatar)
        ViewFinder.findById(R.id.textView20, view) as TextView?
            ?: missingView(view, R.id.textView20)
        ViewFinder.findById(R.id.textView21, view) as TextView?
            ?: missingView(view, R.id.textView21)
        val tvCounter = ViewFinder.findById(R.id.tv_counter, view) as TextView?
            ?: missingView(view, R.id.tv_counter)
        ViewFinder.findById(R.id.tv_name_des, view) as TextView?
            ?: missingView(view, R.id.tv_name_des)
        val tvNameLenghtTips = ViewFinder.findById(R.id.tv_name_lenght_tips, view) as TextView?
            ?: missingView(view, R.id.tv_name_lenght_tips)
        ViewFinder.findById(R.id.tv_tips_upload, view) as TextView?
            ?: missingView(view, R.id.tv_tips_upload)
        val tvUploadTips = ViewFinder.findById(R.id.tv_upload_tips, view) as TextView?
            ?: missingView(view, R.id.tv_upload_tips)
        nicknameStepBinding = NicknameStepBinding(view as NestedScrollView, etNickName, ivAvatarTag, ivUserAvatar,
            tvCounter, tvNameLenghtTips, tvUploadTips, 3)
        contentView = view
      }

      2 -> {
        val view =
            layoutInflater.inflate(R.layout
            .fragment_basic_setp2, viewGroup, false)
        val ivBoy = ViewFinder.findById(R.id.iv_boy, view) as ImageView?
            ?: missingView(view, R.id.iv_boy)
        val ivGirl = ViewFinder.findById(R.id.iv_girl, view) as ImageView?
            ?: missingView(view, R.id.iv_girl)
        ViewFinder.findById(R.id.linearLayout8, view) as LinearLayout?
            ?: missingView(view, R.id.linearLayout8)
        ViewFinder.findById(R.id.linearLayout9, view) as LinearLayout?
            ?: missingView(view, R.id.linearLayout9)
        ViewFinder.findById(R.id.selectRecyclerview, view) as RecyclerView?
            ?: missingView(view, R.id.selectRecyclerview)
        ViewFinder.findById(R.id.textView10, view) as TextView?
            ?: missingView(view, R.id.textView10)
        ViewFinder.findById(R.id.textView8, view) as TextView?
            ?: missingView(view, R.id.textView8)
        ViewFinder.findById(R.id.tv_selected_count, view) as TextView?
            ?: missingView(view, R.id.tv_selected_count)
        genderStepBinding = GenderStepBinding(view as ConstraintLayout, ivBoy, ivGirl, 24)
        contentView = view
      }

      3 -> {
        val view =
            layoutInflater.inflate(R.layout
            .fragment_basic_setp3, viewGroup, false)
        ViewFinder.findById(R.id.appCompatTextView, view) as AppCompatTextView?
            ?: missingView(view, R.id.appCompatTextView)
        ViewFinder.findById(R.id.audit_status_tv, view) as TextView?
            ?: missingView(view, R.id.audit_status_tv)
        ViewFinder.findById(R.id.iv_edit, view) as ImageView?
            ?: missingView(view, R.id.iv_edit)
        val ivPhoto = ViewFinder.findById(R.id.iv_photo, view) as RoundedImageView?
            ?: missingView(view, R.id.iv_photo)
        ViewFinder.findById(R.id.title_tv, view) as TextView?
            ?: missingView(view, R.id.title_tv)
        avatarStepBinding = Step3Binding(14, view as LinearLayout, ivPhoto)
        contentView = view
      }

      4 -> {
        val view =
            layoutInflater.inflate(R.layout
            .fragment_basic_setp4, viewGroup, false)
        ViewFinder.findById(com.dalsavan.common.R.id.button, view) as TextView?
            ?: missingView(view, com.dalsavan.common.R.id.button)
        val etCode = ViewFinder.findById(R.id.et_code, view) as AppCompatEditText?
            ?: missingView(view, R.id.et_code)
        ViewFinder.findById(R.id.textView17, view) as TextView?
            ?: missingView(view, R.id.textView17)
        ViewFinder.findById(R.id.textView18, view) as TextView?
            ?: missingView(view, R.id.textView18)
        codeStepBinding = Step4Binding(12, view as ConstraintLayout, etCode)
        contentView = view
      }

      5 -> {
        val view =
            layoutInflater.inflate(R.layout
            .fragment_basic_setp0, viewGroup, false)
        val etPhoneNumber = ViewFinder.findById(R.id.et_phone_number, view) as EditText?
            ?: missingView(view, R.id.et_phone_number)
        val etVerificationCode = ViewFinder.findById(R.id.et_verification_code, view) as EditText?
            ?: missingView(view, R.id.et_verification_code)
        val llChooseAreaCode = ViewFinder.findById(R.id.llChooseAreaCode, view) as LinearLayout?
            ?: missingView(view, R.id.llChooseAreaCode)
        val tvAreaCode = ViewFinder.findById(R.id.tv_area_code, view) as TextView?
            ?: missingView(view, R.id.tv_area_code)
        val tvGetCode = ViewFinder.findById(R.id.tv_get_code, view) as ShapeTextView?
            ?: missingView(view, R.id.tv_get_code)
        phoneStepBinding = PhoneStepBinding(view as NestedScrollView, etPhoneNumber,
            etVerificationCode, llChooseAreaCode, tvAreaCode, tvGetCode)
        contentView = view
      }
    }

    // Stays null for any step id outside 1–5.
    return contentView
  }

  override fun initData() {
  }

  override fun initView(bundle: Bundle?) {
    // Assumes the host is FirstFillProfileActivity holding a RegistPresenter; any other host makes
    // the cast throw. This must run before any watcher calls updateNextButtonState.
    registPresenter = (context as FirstFillProfileActivity).presenter as RegistPresenter

    when (stepId) {
      1 -> {
        // Pre-fills the field from the current session. If that nickname is longer than 22, the
        // length tip is shown, and the counter can read, for example, "25/22".
        nicknameStepBinding?.let { nicknameStepBinding ->
          // 设置昵称
          val nickname = UserSession.ResultValue.current().nickname
          nicknameStepBinding.etNickName.setText(nickname)


          // 设置字数计数器
          if (nickname?.length!! > maxNicknameLength) {
            nicknameStepBinding.tvNameLengthTips.visibility = View.VISIBLE
          }

          nicknameStepBinding.tvCounter.text =
              "${nicknameStepBinding.etNickName.text?.length}/$maxNicknameLength"

        }
      }

      2 -> {
        genderStepBinding?.let { genderStepBinding ->
          genderStepBinding.ivBoy.setOnClickListener(GenderClickListener(this,genderStepBinding,0))
          genderStepBinding.ivGirl.setOnClickListener(GenderClickListener(this,genderStepBinding,1))
        }
      }

      3 -> {
        // Starts disabled; only an accepted recording in onActivityResult enables it.
        registPresenter?.showAgreementState(false)
        avatarStepBinding?.let { sb ->
          sb.ivPhoto.setOnClickListener(OnClickDispatcher(this,0))
        }
      }

      4 ->{
        // Step 4 uses CodeTextWatcher rather than the shared textWatcher.
        if(codeStepBinding!=null) {
          (codeStepBinding!!.etCode as AppCompatEditText).addTextChangedListener(
              CodeTextWatcher(this)
          )
        }
      }

      5 ->{
        if(phoneStepBinding!=null){
          // Next is disabled at once here; afterTextChanged recomputes it on the first edit of
          // either field.
          registPresenter?.getPhoneAreaCode()
          registPresenter?.showAgreementState(false)
          (phoneStepBinding!!.llChooseAreaCode as LinearLayout).setOnClickListener(
              PhoneAreaClickListener(this,phoneStepBinding!!)
          )
          (phoneStepBinding!!.etPhoneNumber as EditText).addTextChangedListener(textWatcher)
          (phoneStepBinding!!.etVerificationCode as EditText).addTextChangedListener(textWatcher)
          (phoneStepBinding!!.tvGetCode as ShapeTextView).setOnClickListener(
              PhoneAreaClickListener(phoneStepBinding!!,this)
          )
        }

      }
    }
  }

  companion object {
    /**
     * The only shown way to supply "step_id", which initLayout requires.
     */
    fun newInstance(stepId: Int): RegistStepFragment {
      val fragment = RegistStepFragment()
      val args = Bundle()
      args.putInt("step_id", stepId)
      fragment.arguments = args
      return fragment
    }
  }



  override fun lazyLoad() {
    // The event name carries the step number, e.g. "registration_page_3".
    Analytics.trackEvent("registration_page_${stepId}")
  }

    override fun isImmersionBar(): Boolean {
    return false
  }


  /**
   * AVATAR_REQUEST_CODE is also passed as the permission request code in startVideoRecord.
   * VIDEO_REQUEST_CODE matches the recording activity's result.
   */
  val AVATAR_REQUEST_CODE = 1002
  val VIDEO_REQUEST_CODE = 1003
  /**
   * Created on first denial and reused afterwards.
   */
  val rationaleDialog: PermissionDialog by lazy { PermissionDialog() }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results for request codes 909 and 188 are parsed by MediaPickerUtil.getResults; a null or
    // empty list ends handling.
    if (requestCode == 909 || requestCode == 188) {
      val tempList = MediaPickerUtil.getResult(requestCode, resultCode, data)
      if (tempList == null || tempList.size <= 0) {
        return
      }
      // Only step 1 uses a picked image, and only the first item of the list.
      if (stepId == 1) {
        val media = tempList[0] as LocalMedia
        // Uses the cropped path when one exists, and falls back to realPath otherwise.
        var avatarPath: String? = media.cutPath
        if (avatarPath == null) {
          avatarPath = media.realPath
        }
        nicknameStepBinding?.ivUserAvatar?.setFilePath(avatarPath!!)
        nicknameStepBinding?.ivAvatarTag?.visibility = View.VISIBLE
        registPresenter?.userBean?.avatar = avatarPath
        if (registPresenter != null) {
          // While this is false, updateNextButtonState keeps step 1's next button disabled.
          registPresenter!!.avatarUploaded = false
          (registPresenter!!.view as ReigistView?)?.setLoading(true)
          val file = File(registPresenter!!.userBean.avatar)
          val uploadFile = UploadFile(1,1, file.name,file)
          FileUploadUtils.uploadFile(uploadFile,AvatarUploadCallback(registPresenter!!))
        }
                // The explicit disable, followed by a recompute, leaves next off because
                // nicknameValid was just cleared.
                registPresenter?.showAgreementState(false)
        updateNextButtonState()
      }
    } else if (requestCode == VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
      val videoPath=data.getStringExtra("path")
      // A missing duration extra defaults to 1, so only an explicit 0 or a negative value fails
      // the check below.
      val duration=data.getIntExtra("duration",1)
      // On an empty path or a non-positive duration, only a toast is shown; no flag, preview or
      // upload changes.
      if(videoPath.isNullOrEmpty() || duration<=0){

        ToastUtil.show("Video is too short")
      }else{
        avatarStepBinding?.let { sb ->
          sb.ivPhoto.setFilePath(videoPath)
        }
        if (registPresenter != null) {
          // The flag is set before the upload starts, so the updateNextButtonState call that
          // follows enables step 3's next button at once; a failed upload clears it again.
          registPresenter!!.pendingFlag=true

          val videoFile=File(videoPath)
          val uploadFile=UploadFile(4,2,videoFile.name,videoFile)
          // The shown page alone owns the next button.
          FileUploadUtils.uploadFile(uploadFile,RegistVideoUploadCallback(registPresenter!!) { if (isResumed) updateNextButtonState() })
        }
        updateNextButtonState()
      }
    }
  }


  /**
   * Returns no presenter of its own; the fragment uses the activity's presenter taken in initView.
   */
  override fun createPresenter(): BaseUIPresenter<*>? {
    return null
  }

    /**
     * Always returns false, so in onPermissionsDenied the first denied permission opens the
     * rationale dialog.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
    return false
  }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    // The loop stops after the first dialog, so multiple denials show it once; an empty list shows
    // nothing.
    for (perm in perms) {
      if (!shouldShowRequestPermissionRationale(perm)) {
        rationaleDialog.showDialog(context, null)
        break
      }
    }

  }

  /**
   * Step 3 calls startVideoRecord again, which checks the permissions again before recording.
   * Every other step opens the picture-choice flow.
   */
  override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    if (context == null || !EasyPermissions.hasPermissions(requireContext(), *buildPermissionList().toTypedArray())) {
      return
    }
    if (this.stepId==3) {
      startVideoRecord()

    } else {
      showChoosePicDialog()
    }
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Hands the raw result and this fragment, which implements PermissionCallbacks, to EasyPermissions.onRequestPermissionsResult.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
  }





  /**
   * CAMERA is always included. Mode 3 adds RECORD_AUDIO. On API 33+, mode 3 adds READ_MEDIA_AUDIO
   * and other modes add image and video access. Older APIs get both storage permissions. Example:
   * mode 0 on API 34 gives CAMERA, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
   */
  fun buildPermissionList(): ArrayList<String> {
    val permissionList: ArrayList<String> = arrayListOf<String>()
    permissionList.add(Manifest.permission.CAMERA)
    if (mode == 3) {
      permissionList.add(Manifest.permission.RECORD_AUDIO)
    }
    if (Build.VERSION.SDK_INT >= 33) {
      if (mode == 3) {
        permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
      } else {
        permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
      }
    } else {
      permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
      permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    return permissionList
  }

  /**
   * One builder configuration serves both paths; isCrop only chooses the launch call. The crop box
   * is 330x440, free-style. onActivityResult reads only the first selected item, even though up to
   * 60 may be selected.
   */
  fun openImagePicker(isCrop: Boolean) {
    PictureSelectHelper.PictureSelectBuilder().apply {
      fragment = this@RegistStepFragment
      chooseMode = 1
      mimeType = SelectMimeType.ofImage()
      enableCrop = isCrop
      displayCamera = true
      aspectRatioX = 330f
      aspectRatioY = 440f
      // The helper's crop keeps the box's ratio (no free-style crop, no circle dim).
      maxSelectNum = 60
      // The crop engine attaches only when enableCrop is set, so one launch serves both paths.
      openGallery2()
    }
  }

  /**
   * Modes 1 and 2 check their own one-off tip flag; every other mode counts as already shown. If
   * the flag is shown, the sample dialog opens with type 1 for mode 2, type 2 for mode 3 and no
   * bundle otherwise. If not, the tip dialog opens instead.
   */
  fun showChoosePicDialog() {
    var shown=true
    if (mode==1) {
      shown=OneOffsStore.instance.containsKey("tip_choose_avatar")
    } else if (mode==2) {
      shown=OneOffsStore.instance.containsKey("tip_choose_album")
    }
    if(shown) {
      val imageSampleDialog=ImgSampleDialog()
      imageSampleDialog.listener = ImageSampleDialogListener(imageSampleDialog,this)
      var bundle: Bundle?=null
      if(mode==2) {
        bundle=Bundle()
        bundle.putInt("type", 1)
      }
      if (mode == 3) {
        bundle=Bundle()
        bundle.putInt("type", 2)
      }
      imageSampleDialog.showDialog(context, bundle)
    }else{
      val choosePicTipDialog = ChoosePicTipDialog()
      val bundle=Bundle()
      choosePicTipDialog.showDialog(context, bundle)
      // The listener is set after showDialog returns, so the dialog must not need it while it is
      // being shown.
      choosePicTipDialog.listener = ChoosePicTipListener(this)



    }

  }

  /**
   * Returns when the fragment is detached, since both branches need a context.
   */
  fun startVideoRecord() {
    if (context==null) {
      return
    }
    // When EasyPermissions.hasPermissions returns true for the permission list, recording starts with VIDEO_REQUEST_CODE.
    // Otherwise EasyPermissions.requestPermissions is called with the tip string, AVATAR_REQUEST_CODE and the same list, and
    // the result later returns through onRequestPermissionsResult.
    if (EasyPermissions.hasPermissions(requireContext(), *buildPermissionList().toTypedArray())) {
      startActivityForResult(Intent(context,VideoRecordActivity::class.java), VIDEO_REQUEST_CODE)
    } else {
      EasyPermissions.requestPermissions(
          this,
          getString(R.string.apply_permission_tip),
          AVATAR_REQUEST_CODE,
          *buildPermissionList().toTypedArray()
      )
    }
  }



}
