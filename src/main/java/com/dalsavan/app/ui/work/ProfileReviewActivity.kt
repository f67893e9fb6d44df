/*
 * Shows the user's profile review status (overall, avatar photo and face video) and lets them
 * resubmit a photo or video when that part's state is 0 or 3. initBinding looks up the layout's
 * views and packs them into AnimatedTransformBinding, whose slots the private extension properties
 * read back by view name. initData then calls fetchReviewStatus, which requests the audit status
 * and fills labels, images and click handlers from the response. Tapping a take-photo or
 * take-video control checks the shared permission list, then opens the picture picker or
 * VideoRecordActivity; onActivityResult gets the chosen file, shows a loading dialog and starts an
 * upload. The refresh row and the contact-manager dialog share state with fetchReviewStatus: the
 * row is disabled while a request runs, and the dialog's accounts come from the last successful
 * response.
 */
package com.dalsavan.app.ui.work

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import app.ui.binding.AnimatedTransformBinding
import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.work.ReviewStatus
import com.dalsavan.app.model.WorkModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.dialog.ReviewContactManagerDialog
import com.dalsavan.app.ui.mine.FaceVerificationActivity
import com.dalsavan.app.ui.video.VideoRecordActivity
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.luck.picture.lib.config.SelectMimeType
import app.render.FourViewBinding
import app.store.UserFileStore
import views.ViewFinder

import java.io.File

/**
 * Has no presenter: createPresenter returns null, and network calls go straight through workModel.
 */
class ProfileReviewActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    // The views of activity_profile_review, in the slots initBinding gives them.
    private val AnimatedTransformBinding.ivReviewFace get() = skewMatrix as RoundedImageView
    /**
     * Each cast throws ClassCastException if initBinding put a view of another type in that slot.
     */
    private val AnimatedTransformBinding.ivReviewPhoto get() = skewInverseMatrix as CircularImageView
    private val AnimatedTransformBinding.ivTakePhoto get() = matrixValues as ImageView
    private val AnimatedTransformBinding.ivTakeVideo get() = anchorPoint as ImageView
    private val AnimatedTransformBinding.ivVideoTag get() = position as ImageView
    private val AnimatedTransformBinding.llRefresh get() = skewRotationMatrix as LinearLayout
    private val AnimatedTransformBinding.stvReviewState get() = rotation as ShapeTextView
    private val AnimatedTransformBinding.tvContactManager get() = opacity as TextView
    private val AnimatedTransformBinding.tvFaceReviewState get() = skew as TextView
    private val AnimatedTransformBinding.tvPhotoReviewState get() = skewAngle as TextView
    private val AnimatedTransformBinding.tvReviewTip get() = startOpacity as TextView
    private val AnimatedTransformBinding.tvUid get() = endOpacity as TextView

    override fun createPresenter(): BaseUIPresenter<IBaseView>? = null
    override fun addListener() = Unit


    /**
     * Starts the first status fetch. It reads binding, so initBinding must already have run or the
     * lateinit access throws.
     */
    override fun initData() {

        fetchReviewStatus()

    }
    /**
     * Built on first use from the activity's lifecycle; fetchReviewStatus passes
     * workModel.lifecycle with every request.
     */
    private val workModel by lazy {
        WorkModel(lifecycle)
    }


    /**
     * Assigned only in initBinding; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AnimatedTransformBinding
    /**
     * Title-bar views: initView uses third as the title text and first as the back button.
     */
    private lateinit var titleBinding: FourViewBinding
    override fun initBinding(inflater: LayoutInflater): ViewBinding {

        // Inflated without a parent; the root must be a LinearLayout because of the cast when the
        // binding is built.
        val root= inflater.inflate(R.layout.activity_profile_review,null,false)
        // Tracks the view that is currently looked up, for the error message
        var id = R.id.iv_review_face
        // Each lookup updates id first, so the first missing view jumps out of run with id still
        // naming it. For example, if iv_take_photo is absent, id holds R.id.iv_take_photo and the
        // exception below names that resource.
        run {
            val ivReviewFace = ViewFinder.findChildViewById(id, root) as RoundedImageView? ?: return@run
            id = R.id.iv_review_photo
            val ivReviewPhoto = ViewFinder.findChildViewById(id, root) as CircularImageView? ?: return@run
            id = R.id.iv_take_photo
            val ivTakePhoto = ViewFinder.findChildViewById(id, root) as ImageView? ?: return@run
            id = R.id.iv_take_video
            val ivTakeVideo = ViewFinder.findChildViewById(id, root) as ImageView? ?: return@run
            id = R.id.iv_video_tag
            val ivVideoTag = ViewFinder.findChildViewById(id, root) as ImageView? ?: return@run
            id = R.id.ll_refresh
            val llRefresh = ViewFinder.findChildViewById(id, root) as LinearLayout? ?: return@run
            id = R.id.scl_review_content
            // These three views are only checked for presence and are not stored in the binding.
            ViewFinder.findChildViewById(id, root) as ShapeConstraintLayout? ?: return@run
            id = R.id.stv_face_title
            ViewFinder.findChildViewById(id, root) as ShapeTextView? ?: return@run
            id = R.id.stv_photo_title
            ViewFinder.findChildViewById(id, root) as ShapeTextView? ?: return@run
            id = R.id.stv_re_upload
            val stvReUpload = ViewFinder.findChildViewById(id, root) as ShapeLinearLayout? ?: return@run
            id = R.id.stv_review_state
            val stvReviewState = ViewFinder.findChildViewById(id, root) as ShapeTextView? ?: return@run
            id = R.id.tv_contact_manager
            val tvContactManager = ViewFinder.findChildViewById(id, root) as TextView? ?: return@run
            id = R.id.tv_face_review_state
            val tvFaceReviewState = ViewFinder.findChildViewById(id, root) as TextView? ?: return@run
            id = R.id.tv_photo_review_state
            val tvPhotoReviewState = ViewFinder.findChildViewById(id, root) as TextView? ?: return@run
            id = R.id.tv_review_tip
            val tvReviewTip = ViewFinder.findChildViewById(id, root) as TextView? ?: return@run
            id = R.id.tv_uid
            val tvUid = ViewFinder.findChildViewById(id, root) as TextView? ?: return@run

            // The argument order decides which slot each view lands in. The extension properties
            // above cast those slots back, so reordering here breaks a cast or wires a handler to
            // the wrong view.
            binding= AnimatedTransformBinding(
                root as LinearLayout, ivReviewFace, ivReviewPhoto, ivTakePhoto,
                ivTakeVideo, ivVideoTag, llRefresh, stvReUpload, stvReviewState,
                tvContactManager, tvFaceReviewState, tvPhotoReviewState, tvReviewTip, tvUid
            )
            // The common title bar is found inside the same inflated root.
            titleBinding= FourViewBinding.bindCommonBar(root)

            // The only normal exit. The throw below runs only after a return@run.
            return binding
        }
        // getResourceName turns the id of the first missing view into a readable resource name for
        // the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    }



    /**
     * Wires the title bar, the refresh row and the contact-manager link. Status-dependent handlers
     * are attached later, in fetchReviewStatus.
     */
    override fun initView() {

        (titleBinding.third as TextView).text =getString(R.string.str_profile_review)
        (titleBinding.first as View).setOnClickListener { finish() }

        binding.llRefresh.setOnClickListener {
            fetchReviewStatus()
        }

        binding.tvContactManager.setOnClickListener {

            // The dialog holds the manager and official accounts copied in by the last successful
            // fetch; before any fetch succeeds they are whatever the dialog starts with.
            contactDialog.showDialog(this, null)

        }
        val htmlText = getString(R.string.str_review_contact_manager)
        // The string resource is parsed as HTML, so its markup renders as styled text.
        binding.tvContactManager.text = Html.fromHtml(htmlText)





    }


    companion object{
        const val DEFAULT_STATE=0

        /**
         * Built once, when the companion object is initialized, and used by both openImagePicker
         * and openVideoRecord.
         */
        val requiredPermissions = arrayListOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).apply {
            // On API 33 (TIRAMISU) and above, the per-media read permissions replace the storage
            // permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.READ_MEDIA_AUDIO)
                add(Manifest.permission.READ_MEDIA_IMAGES)
                add(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                add(Manifest.permission.READ_EXTERNAL_STORAGE)

            }
        }
    }
    fun openImagePicker(){
        // If any permission is missing, all of them are requested and the method returns. The
        // picker is not opened in this call, so the user has to tap again after granting.
        var permissionsEnabled=EasyPermissions.hasPermissions(this,*requiredPermissions.toTypedArray())
        if(!permissionsEnabled){
            EasyPermissions.requestPermissions(this,getString(R.string.apply_permission_tip),1111,*requiredPermissions.toTypedArray())
            return
        }

        // Picks exactly one image, cropped and compressed; onActivityResult reads the selection in
        // its 188 branch.
        PictureSelectHelper
            .PictureSelectBuilder()
            .apply {
                activity = this@ProfileReviewActivity
                maxSelectNum = 1
                enableCrop = true
                enableCompress = true
                mimeType = SelectMimeType.ofImage()
            }
            .openGallery2()
    }
    fun openVideoRecord(){
        // Uses the same permission gate and request code as openImagePicker.
        var permissionsEnabled=EasyPermissions.hasPermissions(this,*requiredPermissions.toTypedArray())
        if(!permissionsEnabled){
            EasyPermissions.requestPermissions(this,getString(R.string.apply_permission_tip),1111,*requiredPermissions.toTypedArray())
            return
        }
        val intent = Intent(this, VideoRecordActivity::class.java)
        // Reuses FaceVerificationActivity's request code, which onActivityResult matches in its
        // second branch.
        startActivityForResult(intent, FaceVerificationActivity.videoRecordRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two known request codes are handled; results for any other code are ignored
        // here.
        when(requestCode){
            188->{
                val result= PictureSelectHelper.handleResult(requestCode,resultCode,data)
                result?.let {
                    if(result.isNotEmpty()){

                        // Takes the cropped path of the first item, the only one since
                        // maxSelectNum is 1.
                        val cutPath=result[0].cutPath!!
                        showLoadingDialog()
                        val file=File(cutPath)
                        val uploadFile=UploadFile(1,1,file.name,file)
                        FileUploadUtils.uploadFile(uploadFile,ReviewFileUploadCallback(this))

                    }
                }
            }
            FaceVerificationActivity.videoRecordRequestCode->{
                if (resultCode == RESULT_OK && data != null) {
                    // duration defaults to 1 when the extra is missing, so a missing duration
                    // still passes the check below. An explicit 0 shows the toast and nothing is
                    // uploaded.
                    val videoPath = data.getStringExtra("path")
                    val duration = data.getIntExtra("duration",1)

                    if(videoPath.isNullOrEmpty()||duration<=0){
                        ToastUtil.showToast("Video is too short")
                        return
                    }
                    showLoadingDialog()
                    // videoPath is non-null here because of the isNullOrEmpty check above.
                    val file=File(videoPath!!)
                    val uploadFile=UploadFile(4,2,file.name,file)
                    FileUploadUtils.uploadFile(uploadFile,ReviewAvatarUploadCallback(this,videoPath))
                }
            }
        }

    }
    private val contactDialog by lazy{ ReviewContactManagerDialog()}

    /**
     * Requests the audit status and redraws every status view from it. The refresh row stays
     * disabled until either callback runs.
     */
    fun fetchReviewStatus() {

        // Disabling and dimming the row stops repeated taps from starting overlapping requests;
        // both callbacks restore it to enabled and full alpha.
        binding.llRefresh.isEnabled = false
        binding.llRefresh.alpha = 0.3f
        val service = workModel.service
        BaseModel.request(service?.auditStatus(), workModel.lifecycle, object : BaseObserver<ReviewStatus>() {
            override fun onReqSuccess(response: BaseResponse<ReviewStatus>) {

                // If data is null, no view is updated and only the refresh row is re-enabled.
                response.data?.let {

                    // States 0 and 1 both show pending. Any value outside 0 to 3 clears the text
                    // but keeps the background from the previous fetch.
                    when (it.verifyState) {
                        0, 1 -> {
                            binding.stvReviewState.text = getString(R.string.pending)
                            binding.stvReviewState.shapeDrawableBuilder.run {
                                setSolidColor(Color.parseColor("#FDA343"))
                                intoBackground()
                            }
                        }


                        2 -> {
                            binding.stvReviewState.text = getString(R.string.approved)
                            binding.stvReviewState.shapeDrawableBuilder.run {
                                setSolidColor(Color.parseColor("#14C12F"))
                                intoBackground()
                            }
                        }

                        3 -> {
                            binding.stvReviewState.text = getString(R.string.rejected)

                            binding.stvReviewState.shapeDrawableBuilder.run {
                                setSolidColor(Color.parseColor("#FD5269"))
                                intoBackground()
                            }
                        }


                        else->{
                            binding.stvReviewState.text=""
                        }
                    }

                    // Values other than 0 to 3 leave the photo label's text and color as they were
                    // after the last fetch.
                    when (it.avatarVerify) {
                        0, 1 -> {
                            binding.tvPhotoReviewState.text = getString(R.string.pending)
                            binding.tvPhotoReviewState.setTextColor(Color.parseColor("#FDA343"))
                        }

                        2 -> {
                            binding.tvPhotoReviewState.text = getString(R.string.approved)
                            binding.tvPhotoReviewState.setTextColor(Color.parseColor("#14C12F"))
                        }

                        3 -> {
                            binding.tvPhotoReviewState.text = getString(R.string.rejected)
                            binding.tvPhotoReviewState.setTextColor(Color.parseColor("#FD5269"))
                        }
                    }

                    when (it.faceVerify) {
                        0, 1 -> {
                            binding.tvFaceReviewState.text = getString(R.string.pending)
                            binding.tvFaceReviewState.setTextColor(Color.parseColor("#FDA343"))
                        }
                        2 -> {
                            binding.tvFaceReviewState.text = getString(R.string.approved)
                            binding.tvFaceReviewState.setTextColor(Color.parseColor("#14C12F"))
                        }

                        3 -> {
                            binding.tvFaceReviewState.text = getString(R.string.rejected)
                            binding.tvFaceReviewState.setTextColor(Color.parseColor("#FD5269"))
                        }

                    }
                    // INVISIBLE rather than GONE keeps the layout space. The retake icons appear
                    // only for states 0 and 3, the same states in which the preview taps below
                    // reopen capture.
                    binding.ivTakePhoto.visibility=if(it.avatarVerify==0||it.avatarVerify==3) View.VISIBLE else View.INVISIBLE

                    binding.ivTakeVideo.visibility=if(it.faceVerify==0||it.faceVerify==3) View.VISIBLE else View.INVISIBLE
                    // State 0 shows the default avatar even when a URL is present.
                    if(it.avatarUrl.isNullOrEmpty()||it.avatarVerify == 0){
                        binding.ivReviewPhoto.setActualImageResource(R.drawable.default_circle_avatar)
                    }else{
                        binding.ivReviewPhoto.setImageURI(it.avatarUrl)
                    }
                    // The video tag icon is shown only when a face video thumbnail is loaded.
                    if(it.faceUrl.isNullOrEmpty()||it.faceVerify==0){
                        binding.ivVideoTag.setGone()
                        binding.ivReviewFace.setActualImageResource(R.drawable.default_rect_avatar)
                    }else{
                        binding.ivVideoTag.setVisible()
                        binding.ivReviewFace.loadVideoThumbnail(it.faceUrl)
                    }
                    binding.tvReviewTip.text=it.reviewTip.toString()
                    binding.tvUid.text="ID:"+ UserFileStore.getInstance().getUid()

                    // Both accounts become null when the response has no manager.
                    contactDialog.run{
                        managerAccount=it.manager?.managerAccount
                        officialAccount=it.manager?.officialAccount
                    }
                    // These listeners are replaced on every successful fetch. The preview
                    // listeners capture this response, so a tap checks the most recently fetched
                    // states.
                    binding.ivTakeVideo.setOnClickListener {
                        openVideoRecord()
                    }
                    binding.ivReviewFace.setOnClickListener { _ ->

                        if(it.faceVerify==3||it.faceVerify==0){
                            openVideoRecord()
                        }
                    }
                    binding.ivTakePhoto.setOnClickListener {
                        openImagePicker()
                    }
                    binding.ivReviewPhoto.setOnClickListener { _ ->

                        if(it.avatarVerify==3||it.avatarVerify==0){
                            openImagePicker()
                        }
                    }
                }

                // Re-enabled after a response, whether or not it carried data.
                binding.llRefresh.isEnabled = true
                binding.llRefresh.alpha = 1.0f
            }

            // On failure only the refresh row is restored; all views keep their previous contents.
            override fun onReqFailure(code: Int, msg: String?) {
                binding.llRefresh.isEnabled = true
                binding.llRefresh.alpha = 1.0f
            }
        })


    }
}
