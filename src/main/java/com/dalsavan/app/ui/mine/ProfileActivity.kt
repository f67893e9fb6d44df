/*
 * Runs the profile editing screen, where the user changes avatar, nickname, gender, birthday,
 * height and weight, union, introduction, languages, tags and a voice clip. ProfilePresenter does
 * the loading and saving: showAnchorInfo fills every row from an AnchorInfo and keeps it in
 * anchorInfo, and showProfile refreshes a single row after a save. Clicks open lazily built
 * dialogs, or launch tag and language screens whose results go to ProfileResultCallback. An avatar
 * change runs in order: EasyPermissions check, ImgSampleDialog choice, cropped picker,
 * onActivityResult, then FileUploadUtils upload with a callback holding the presenter.
 */
package com.dalsavan.app.ui.mine

import android.widget.TextView
import activitybinding.ActivityProfileBinding
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.SubLabel
import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.ProfileAvatarUploadCallback
import com.dalsavan.app.presenter.ProfilePresenter
import com.dalsavan.app.ui.mine.dialog.GenderDialog
import com.dalsavan.app.ui.mine.dialog.IntroductionDialog
import com.dalsavan.app.ui.mine.dialog.InvitationDialog
import com.dalsavan.app.ui.mine.dialog.NickNameDialog
import com.dalsavan.app.ui.mine.dialog.PermissionDialog
import com.dalsavan.app.ui.regist.adapter.LabelAdapter
import com.dalsavan.app.ui.regist.widget.BirthdayDialog
import com.dalsavan.app.ui.regist.widget.FigureDialog
import com.dalsavan.app.ui.regist.widget.ImgSampleDialog
import com.dalsavan.app.util.AudioPlayerHelper
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.app.util.genderBranch
import com.dalsavan.common.CommonUtils
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.RxLifeCycleProvider
import com.dalsavan.common.hide
import com.dalsavan.common.setup
import com.dalsavan.common.show
import com.dalsavan.social.R
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.evlato.event.Analytics
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import app.ui.binding.ProfileBinding
import pub.devrel.easypermissions.EasyPermissions
import titlebar.TitleCommonBarBinding

class ProfileActivity : BaseActivity<ProfilePresenter, IProfileView>(), IProfileView,
    EasyPermissions.PermissionCallbacks {
    /**
     * These three bindings stay null until initBinding runs, which is why every view access below
     * goes through ?.
     */
    var rootBinding: ActivityProfileBinding? = null
    var titleBinding: TitleCommonBarBinding? = null
    var binding: ProfileBinding? = null

    /**
     * Set only by showAnchorInfo, and null before the first user info arrives; the dialogs, the
     * voice countdown and the tags screen all read from it.
     */
    var anchorInfo: AnchorInfo? = null

    /**
     * Holds the one running voice countdown, so a new start can dispose the previous one first.
     */
    private var voiceTimer: Disposable? = null

    /**
     * EasyPermissions hands this code back, and onPermissionsGranted reacts only when it matches.
     */
    private val permissionRequestCode = 1002

    private val labelAdapter by lazy { LabelAdapter(this) }

    private val imgSampleDialog by lazy {
        ImgSampleDialog()
    }

    private val nickNameDialog by lazy { NickNameDialog().also { it.listener = NickNameListener(this) } }

    private val invitationDialog by lazy { InvitationDialog() }

    /**
     * The gender is read once, when the dialog is first built on the first click. A later
     * anchorInfo update does not reach an already built dialog.
     */
    private val genderDialog by lazy {
        val gender = anchorInfo?.user?.gender
        GenderDialog().also { it.gender = gender }
    }

    private val profileOptionDialog by lazy {
        FigureDialog(this).also { it.confirmListener = FigureConfirmListener(this) }
    }

    private val profileTagDialog by lazy {
        // The current year is captured when this dialog is first shown and stays fixed for the
        // life of the activity.
        BirthdayDialog(this).also { it.confirmListener = BirthdayConfirmListener(Calendar.getInstance().get(Calendar.YEAR), this) }
    }

    private val permissionRationaleDialog by lazy { PermissionDialog() }

    private val requiredPermissions by lazy {
        // From Android 13, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO take the place of the external
        // storage permissions; the camera permission is requested on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * The launchers are registered as fields because registerForActivityResult must run before the
     * activity starts; the chosen tags and languages go to ProfileResultCallback, the other results are ignored.
     */
    private val tagsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileResultCallback(0, this))

    private val languageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileResultCallback(2, this))

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun showLoading(isShow: Boolean) {
        if (isShow) showLoadingDialog()
        else dismissLoadingDialog()
    }

    override fun addListener() {

        titleBinding?.firstView?.setOnClickListener { finish() }

        binding?.llHeightWeight?.setOnClickListener { profileOptionDialog.show() }
        binding?.llAge?.setOnClickListener { profileTagDialog.show() }
        binding?.voiceLayout?.setOnClickListener { }
        // Starts a countdown from the clip length on tvVoiceTime; see updateVoiceTimer.
        binding?.llVoice?.setOnClickListener { updateVoiceTimer(false) }

        binding?.llProtrait?.setOnClickListener {
            // The rationale text is empty. If every permission is already held, EasyPermissions
            // reports them straight to onPermissionsGranted without showing a system prompt.
            EasyPermissions.requestPermissions(this, "", permissionRequestCode, *requiredPermissions)
        }
        binding?.llName?.setOnClickListener { nickNameDialog.showDialog(this, null) }
        binding?.llUnion?.setOnClickListener { invitationDialog.showDialog(this, null) }
        binding?.llGander?.setOnClickListener { genderDialog.showDialog(this, null) }
        binding?.llLanguage?.setOnClickListener { languageLauncher.launch(Intent(this, ProfileLanguageActivity::class.java)) }
        binding?.llIntroduction?.setOnClickListener {
            // A new dialog is built on every click, so it always starts from the introduction
            // currently stored in anchorInfo, passed under the "text" key.
            IntroductionDialog().also { it.listener = IntroductionListener(this) }
                .showDialog(this, Bundle().apply { putString("text", anchorInfo?.user?.introduction) })
        }
        // Passes true here, while initData passes false when the screen opens.
        binding?.llPersonalTag?.setOnClickListener { mPresenter?.getLabels(true) }


    }


    override fun createPresenter(): ProfilePresenter? {
        return initPresenter(ProfilePresenter::class.java)
    }

    /**
     * Asks the presenter for fresh user info first, then updates only the row that matches type.
     * Types without a branch change nothing here.
     */
    override fun showProfile(type: Int, profile: UserProfile?) {
        mPresenter?.getUserInfo()

        if (type == ProfilePresenter.TYPE_NICKNAME) {
            binding?.tvNickName?.text = profile?.nickname
        } else if (type == ProfilePresenter.TYPE_BIRTHDAY) {
            binding?.tvAge?.let { it.text = CommonUtils.calculateAge(profile?.birthDay).toString() }
        } else if (type == ProfilePresenter.TYPE_UNION) {
            binding?.tvUnion?.text = profile?.let { it.union }
            // Copies the new union_id into the cached user, using 0 when profile is null. Once a
            // union is set, the arrow is hidden and the row can no longer be changed from this
            // screen.
            anchorInfo?.user?.run { this.union_id = profile?.let { it.union_id } ?: 0 }
            binding?.ivUnionArrow?.visibility = View.INVISIBLE
        } else if (type == ProfilePresenter.TYPE_GENDER) {
            // genderBranch runs one of the two lambdas. The first puts the male icon before the
            // age, the second the female icon.
            genderBranch({
                binding?.tvAge?.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_profile_male, 0, 0, 0
                )
            }, {
                binding?.tvAge?.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_profile_female, 0, 0, 0
                )
            })
        } else if (type == ProfilePresenter.TYPE_HEIGHT_WEIGHT) {
            // Joins the two values with a slash; for example a height of 170 and a weight of 55
            // show as "170/55".
            binding?.tvHeightWeight?.text = profile?.height + "/" + profile?.weight
        } else if (type == ProfilePresenter.TYPE_LABELS) {
            //update tags Success
            Log.d("TAG", "updateUserSuccess: TAG == ${anchorInfo?.user?.labels}")

        } else if (type == ProfilePresenter.TYPE_AVATAR) {
            // the new avatar is already shown once the upload has finished
        } else if (type == ProfilePresenter.TYPE_INTRODUCTION) {
            binding?.tvIntroduction?.text = profile?.let {
                it.introduction
            }
        }


    }

    /**
     * Loads the label catalogue without opening anything, then the user info that showAnchorInfo
     * displays.
     */
    override fun initData() {
        mPresenter?.getLabels(false)
        mPresenter?.getUserInfo()
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val root = ActivityProfileBinding.inflate(inflater)
        rootBinding = root
        // Both bindings are bound to the same inflated root, so the title bar and the profile rows
        // come from one layout. The root is returned for the base class to display.
        titleBinding = TitleCommonBarBinding.bind(root.root)
        binding = ProfileBinding.bind(root.root)

        return root
    }

    override fun showAnchorInfo(info: AnchorInfo?) {
        anchorInfo = info
        if (anchorInfo?.user?.id == 0) {
            binding?.ivUnionArrow?.visibility = View.VISIBLE
        } else {
            binding?.ivUnionArrow?.visibility = View.INVISIBLE
        }

        val introduction = anchorInfo?.user?.introduction
        // With an introduction it shows the text in the darker color. Without one it shows a
        // placeholder prompt in the lighter color.
        if (!introduction.isNullOrEmpty()) {
            binding?.tvIntroduction?.text = anchorInfo?.user?.introduction
            binding?.tvIntroduction?.setTextColor(ContextCompat.getColor(this, R.color.color_3))
        } else {
            binding?.tvIntroduction?.setText(getString(R.string.str_briefly_introduce_oneself))
            binding?.tvIntroduction?.setTextColor(ContextCompat.getColor(this, R.color.color_9))
        }

        // A task_switch of 0 hides all four profit hints; any other value leaves them as they are.
        if (anchorInfo?.task_switch == 0) {
            binding?.let { it.tvPersonalTagProfit.hide() }
            binding?.let { it.tvIntroductionProfit.hide() }
            binding?.let { it.tvVoiceProfit.hide() }
            binding?.let { it.tvBasicInfoProfit.hide() }
        }

        // With no voice URL the playable row is hidden and the default description shown.
        // Otherwise the row shows the duration in seconds, for example "12s".
        if (TextUtils.isEmpty(anchorInfo?.self_voice)) {
            binding?.let { it.llVoice.hide() }
            binding?.let { it.tvVoiceDefaultDesc.show() }
        } else {
            binding?.let { it.llVoice.show() }
            binding?.tvVoiceTime?.text = "${anchorInfo?.self_voice_duration}s"
            binding?.let { it.tvVoiceDefaultDesc.hide() }
        }

        val verifyUrl = anchorInfo?.user?.avatar_verify
        // The avatar waiting for verification is shown in preference to the current avatar
        // whenever it is not empty.
        if (TextUtils.isEmpty(verifyUrl)) {
            binding?.ivAvatar?.setImageURI(anchorInfo?.user?.avatar)
        } else {
            binding?.ivAvatar?.setImageURI(anchorInfo?.user?.avatar_verify)
        }

        binding?.tvNickName?.text = anchorInfo?.user?.nickname

        genderBranch({
            binding?.tvAge?.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_profile_male, 0, 0, 0
            )
        }, {
            binding?.tvAge?.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_profile_female, 0, 0, 0
            )
        })

        binding?.tvHeightWeight?.text = anchorInfo?.user?.height + "/" + anchorInfo?.user?.weight
        binding?.tvAge?.text = "" + CommonUtils.calculateAge(anchorInfo?.user?.birthday)
        binding?.tvLocation?.text = anchorInfo?.user?.location?.country_name


        val unionId = anchorInfo?.user?.union_id
        if (unionId == 0) {
            binding?.ivUnionArrow?.visibility = View.VISIBLE
        } else {
            binding?.tvUnion?.text = anchorInfo?.user?.union_name
            binding?.ivUnionArrow?.visibility = View.INVISIBLE
        }
        //personalLabel
        val subLabels = mutableListOf<SubLabel>()
        // Walks every label group and keeps each sub-label for which setSelected returns true
        // against the user's stored labels. The result is the user's own tags, shown three per row
        // in a single-select grid.
        anchorInfo?.labels?.forEach {
            it.sub.forEach { subLabel ->
                if (subLabel.setSelected(anchorInfo?.user?.labels)) {
                    subLabels.add(subLabel)
                }
            }
        }

        // The "select tag" hint is hidden as soon as at least one tag matched.
        if (subLabels.isNotEmpty()) {
            binding?.let { it.tvSelectTag.hide() }
        }
        binding?.rvLabel?.let { it.setup(GridLayoutManager(this, 3), labelAdapter, true) }
        labelAdapter.multiSelect = false
        labelAdapter.setData(subLabels)

        ///language
        binding?.tvLanguage?.text = "${anchorInfo?.selected_languages}"

    }

    /**
     * Opens TagsActivity with the presenter's label catalogue under "label" and the user's current
     * labels under "selectStr". The chosen tags come back through tagsLauncher.
     */
    override fun showFollowStatus() {
        tagsLauncher.launch(Intent(this, TagsActivity::class.java).apply {
            val labels = mPresenter?.labels as ArrayList<out Parcelable>
            this.putParcelableArrayListExtra("label", labels)
            this.putExtra("selectStr", anchorInfo?.user?.labels)
        })
    }

    override fun initView() {
        (titleBinding?.thirdView as TextView?)?.text = getString(R.string.str_profile)
    }

    /**
     * The string received here is used as the avatar address. It is shown in ivAvatar at once,
     * then saved with a TYPE_AVATAR update, so showProfile has nothing left to draw for that type.
     */
    override fun showError(error: String) {
        binding?.ivAvatar?.setImageURI(error)

        val userProfileParam = UserProfile()
        userProfileParam.avatar = error
        mPresenter?.updateUserProfile(ProfilePresenter.TYPE_AVATAR, userProfileParam)
    }

    fun updateVoiceTimer(isFinished: Boolean) {
        try {
            // A null duration makes take(0) below complete at once, so no tick is ever shown.
            val duration = anchorInfo?.self_voice_duration?.toLong()

            // Called with true, it stops the countdown and restores the full length in
            // tvVoiceTime.
            if (isFinished) {
                voiceTimer?.dispose()
                binding?.tvVoiceTime?.text = "${duration} s"
                return
            }

            // The interval emits 0, 1, 2, … once a second, the first at once, and take(duration)
            // stops it after duration ticks. It is composed with the app's scheduler and with
            // RxLifeCycleProvider bound to this activity's lifecycle.
            val timer =
                Observable.interval(0, 1, TimeUnit.SECONDS).take(duration ?: 0).compose(
                    RxSchedulers.applyScheduler()
                ).compose(RxLifeCycleProvider(lifecycle).bindLifecycle())

            voiceTimer?.dispose()
            voiceTimer = timer.subscribe {
                // Counts down from the full length. For a duration of 5, the ticks 0 to 4 show "5
                // s", "4 s", "3 s", "2 s" and "1 s".
                val text = ((duration ?: 0) - it).toString() + " s"
                binding?.tvVoiceTime?.text = text
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * 打开照片 选择器
     * @param showCamera 是否打开 相机
     */
    fun openImagePicker(showCamera: Boolean) {
        PictureSelectHelper.PictureSelectBuilder().apply {
            activity = this@ProfileActivity
            maxSelectNum = 1
            mimeType = SelectMimeType.ofImage()
            displayCamera = showCamera
            enableCrop = true
            //withAspectRatio
            aspectRatioX = 330f
            aspectRatioY = 440f

            enableCompress = true
            selectAnim = false
            // Together with enableCompress, the picked image is compressed at quality 60 before it
            // is returned.
            quality = 60

            // The builder opens the camera when showCamera is true, otherwise the gallery.
            if (showCamera)
                openCamera2()
            else
                openGallery2()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result under the picker's camera or gallery request code is handled;
        // every other result falls through to the superclass alone.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.REQUEST_CAMERA || requestCode == PictureConfig.CHOOSE_REQUEST)) {
            val result = PictureSelectHelper.handleResult(requestCode, resultCode, data)

            if (result != null && result.size > 0) {
                // Only the first item is used, since the picker allows one image.
                val media = result[0]
                val width = media.width
                val height = media.height

                mPresenter?.let {
                    // cutPath is the cropped output, so the cropped image is uploaded.
                    // ProfileAvatarUploadCallback receives the presenter to act on the finished
                    // upload.
                    val cutPath: String = media.cutPath
                    val file = File(cutPath)
                    val uploadFile = UploadFile(1, 1, file.getName(), file)

                    FileUploadUtils.uploadFile(uploadFile, ProfileAvatarUploadCallback(it))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player and clears the static field, so nothing later tries to use a
        // released player.
        AudioPlayerHelper.mediaPlayer?.let {
            it.release()
            AudioPlayerHelper.mediaPlayer = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports how long the page was open, using stayDuration from the base activity, each time
        // the screen leaves the foreground.
        val map = linkedMapOf<String, Any>().apply { put("stay_duration", stayDuration) }
        Analytics.trackEventWithParams("left_profile_edit_page", map)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The dialog that points the user to settings appears only when at least one denied
        // permission counts as permanently denied.
        var permanentlyDenied = false
        for (perm in perms) {
            if (EasyPermissions.permissionPermanentlyDenied(this, perm)) {
                permanentlyDenied = true
                break
            }
        }
        if (permanentlyDenied) permissionRationaleDialog.showDialog(this, null)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // EasyPermissions calls this with the granted subset, so a partial grant still reaches
        // this point for the matching request code.
        if (requestCode == permissionRequestCode) {
            imgSampleDialog.apply {
                listener = object : ImgSampleDialog.OnSelectItemListener {
                    override fun onSelect(index: Int) {
                        // 1 opens the gallery with the camera tile, 2 without; the dialog closes either way.
                        dismissDialog()
                        when (index) {
                            1 -> openImagePicker(true)
                            2 -> openImagePicker(false)
                        }
                    }
                }
            }.showDialog(this, null)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions receives the raw result here and turns it into the onPermissionsGranted
        // and onPermissionsDenied calls above. Without this forwarding, neither callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()

        // Logged each time the screen comes to the foreground, which pairs it with the leave event
        // sent from onPause.
        Analytics.trackEvent("profile_edit_page")
    }

    // A denied permission is always treated as permanently denied.
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    companion object
}
