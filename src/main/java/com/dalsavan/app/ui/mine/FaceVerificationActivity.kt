/*
 * Shows the user's face-verification status and lets them record a verification video. initBinding
 * builds the two binding objects that every later view access goes through, so it has to run
 * before initView, addListener and initData. initView creates the list adapter that initData's
 * network callback and onActivityResult add video items to. initData asks UserModel for the saved
 * status and either shows the stored video or restores the upload views. Recording starts from
 * requestAudioPermission, which asks EasyPermissions for the camera permission and then opens
 * VideoRecordActivity; its result comes back through onActivityResult with videoRecordRequestCode.
 */
package com.dalsavan.app.ui.mine

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.ui.binding.ItemPicker
import app.ui.binding.LayoutBindings
import com.dalsavan.app.entity.FaceCertificationStatus
import com.dalsavan.app.entity.VideoBean
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.adapter.FaceVerificationAdapter
import com.dalsavan.app.ui.mine.dialog.PermissionDialog
import com.dalsavan.app.ui.regist.widget.ImgSampleDialog
import com.dalsavan.app.ui.video.VideoRecordActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions
import com.liulishuo.okdownload.OkDownloadProvider

import java.io.File

import pub.devrel.easypermissions.helper.PermissionHelper

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks

import app.store.UserFileStore
import views.ViewFinder as ViewLookup

/**
 * 人脸认证
 */

class FaceVerificationActivity : BaseActivity<BaseNoUIPresenter, IBaseView>(), PermissionCallbacks {

    /**
     * Assigned only in initBinding; it wraps the shared title bar views of the same root layout.
     */
    private lateinit var titleBinding: ItemPicker
    /**
     * Assigned in initBinding and cast to concrete view types at each use, so the layout must keep
     * those view classes.
     */
    lateinit var viewBinding: LayoutBindings
    /**
     * Created in initView, so initData's callback and onActivityResult depend on initView having
     * run first.
     */
    private lateinit var faceAdapter: FaceVerificationAdapter
    /**
     * Created on first denial and then reused for every later denial.
     */
    private val permissionDialog: PermissionDialog by lazy { PermissionDialog() }

    /**
     * Gets only recorded videos from onActivityResult; the server video added by showVideo goes to
     * the adapter only.
     */
    val videoBeans = mutableListOf<VideoBean>()
    /**
     * Built on first access and tied to this activity's lifecycle.
     */
    private val viewModel by lazy { UserModel(lifecycle) }


    companion object {
        /**
         * Used as a permission request code; when it is granted, onPermissionsGranted opens the
         * image sample dialog.
         */
        const val imageSampleRequestCode = 1002
        /**
         * Passed to startActivityForResult so onActivityResult can tell a finished recording apart
         * from other results.
         */
        const val videoRecordRequestCode = 1003

        /**
         * The getter builds a new list on every read, and that list always has five entries.
         */
        val requiredPermissions: ArrayList<String>
            get() {
                val permissions = arrayListOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                // API 33 and later use the per-media read permissions; older versions use the
                // storage permissions instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                return permissions
            }
    }


    /**
     * Each of the three views gets its own listener, with a distinct index (0, 1, 2) that tells
     * the shared listener class which view was tapped.
     */
    override fun addListener() {
        (titleBinding.blockedGroups as ImageView).setOnClickListener(
            FaceVerificationClickListener(
                this,
                0
            )
        )
        (viewBinding.secondaryView as RoundedImageView).setOnClickListener(
            FaceVerificationClickListener(
                this,
                1
            )
        )
        (viewBinding.quinaryView as TextView).setOnClickListener(
            FaceVerificationClickListener(
                this,
                2
            )
        )
    }

    /**
     * No presenter is made; network work goes through viewModel.
     */
    override fun createPresenter(): BaseUIPresenter<*>? {
        return null
    }

    /**
     * A failed request is ignored, so the screen keeps its initial state.
     */
    override fun initData() {
        viewModel.checkFaceCertification(object : BaseObserver<FaceCertificationStatus>() {
            override fun onReqSuccess(response: BaseResponse<FaceCertificationStatus>) {
                // Both values come from nullable data, so a response without data sends null to
                // the store and to the when branches below.
                val status = response.data?.video_status
                val url = response.data?.video_url
                val store = UserFileStore.getInstance()
                // A null status is stored as 4, but the when below has no branch for null. A
                // missing status is saved as 4 while the screen is left as it was. Any other
                // unlisted number does nothing too.
                store.put(status ?: 4,"face_status")
                when (status) {
                    1 -> {
                        // 认证中
                        (viewBinding.senaryView as TextView).setTextColor(
                            ContextCompat.getColor(
                                OkDownloadProvider.context,
                                R.color.color_128CF0
                            )
                        )
                        // With status 1 or 2 the stored video is shown and the submit view is
                        // hidden, so the user cannot upload again.
                        showVideo(url)
                        (viewBinding.senaryView as TextView).text =
                            getString(R.string.str_face_status_Verifying)
                    }

                    2 -> {
                        // 已认证
                        (viewBinding.senaryView as TextView).setTextColor(
                            ContextCompat.getColor(
                                OkDownloadProvider.context,
                                R.color.color_03D95D
                            )
                        )
                        showVideo(url)
                        (viewBinding.senaryView as TextView).text =
                            getString(R.string.str_face_status_Accept)
                    }

                    3 -> {
                        // 拒绝
                        (viewBinding.senaryView as TextView).setTextColor(
                            ContextCompat.getColor(
                                OkDownloadProvider.context,
                                R.color.color_ff2d2b
                            )
                        )
                        // Statuses 3 and 4 pass null to the adapter and bring the upload views
                        // back, so a new recording can be made.
                        faceAdapter.setData(null)
                        resetUploadViews()
                        (viewBinding.senaryView as TextView).text =
                            getString(R.string.str_face_status_Reject)
                    }

                    // Same as the reject case, except the status text is cleared.
                    4 -> {
                        (viewBinding.senaryView as TextView).setTextColor(
                            ContextCompat.getColor(
                                OkDownloadProvider.context,
                                R.color.color_ff2d2b
                            )
                        )
                        faceAdapter.setData(null)
                        resetUploadViews()
                        (viewBinding.senaryView as TextView).text = ""
                    }
                }
            }

            override fun onReqFailure(code: Int, msg: String?) {}

        })
    }

    /**
     * Each required child view is checked before use. The lookups whose results are thrown away
     * only prove that the view exists, and any missing one throws with its resource name.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with no parent, so the root's own layout params are not applied here; the base
        // class decides where the view goes.
        val view = inflater.inflate(R.layout.activity_face_verification, null, false)
        // Fails with the resource name of the first required child view the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        (ViewLookup.findChildViewById(R.id.appCompatTextView, view) as AppCompatTextView?) ?: missing(R.id.appCompatTextView)
        val auditStatusTv = (ViewLookup.findChildViewById(R.id.audit_status_tv, view) as TextView?) ?: missing(R.id.audit_status_tv)
        (ViewLookup.findChildViewById(R.id.constraintLayout, view) as ConstraintLayout?) ?: missing(R.id.constraintLayout)
        val ivEdit = (ViewLookup.findChildViewById(R.id.iv_edit, view) as ImageView?) ?: missing(R.id.iv_edit)
        val ivPhoto = (ViewLookup.findChildViewById(R.id.iv_photo, view) as RoundedImageView?) ?: missing(R.id.iv_photo)
        val recyclerViewVideo = (ViewLookup.findChildViewById(R.id.recyclerViewVideo, view) as RecyclerView?) ?: missing(R.id.recyclerViewVideo)
        val submitTv = (ViewLookup.findChildViewById(R.id.submit_tv, view) as TextView?) ?: missing(R.id.submit_tv)
        (ViewLookup.findChildViewById(R.id.title_tv, view) as TextView?) ?: missing(R.id.title_tv)
        // The layout root must be a LinearLayout, otherwise this cast throws.
        val layout = view as LinearLayout
        // The content binding is also the return value, so its root is the activity's content
        // view.
        viewBinding = LayoutBindings(layout, auditStatusTv, ivEdit, ivPhoto, recyclerViewVideo, submitTv)

        // The title bar views are found under the same root, so they must be inside this layout.
        val btnLeft = (ViewLookup.findChildViewById(R.id.btn_left, layout) as ImageView?) ?: missing(R.id.btn_left)
        val btnRight = (ViewLookup.findChildViewById(R.id.btn_right, layout) as ImageView?) ?: missing(R.id.btn_right)
        (ViewLookup.findChildViewById(R.id.rl_title, layout) as ConstraintLayout?) ?: missing(R.id.rl_title)
        // This id comes from the common module's R, not the app's.
        val title = (ViewLookup.findChildViewById(com.dalsavan.common.R.id.title, layout) as TextView?) ?: missing(com.dalsavan.common.R.id.title)
        (ViewLookup.findChildViewById(R.id.title_num, layout) as TextView?) ?: missing(R.id.title_num)
        (ViewLookup.findChildViewById(R.id.tv_right, layout) as TextView?) ?: missing(R.id.tv_right)
        // The last argument is passed on as it stands.
        titleBinding = ItemPicker(layout, btnLeft, btnRight, title, 25)
        return viewBinding
    }

    /**
     * Needs viewBinding and titleBinding from initBinding.
     */
    override fun initView() {
        // Four video thumbnails per row.
        val gridLayoutManager = GridLayoutManager(this, 4)
        (viewBinding.quaternaryView as RecyclerView).layoutManager = gridLayoutManager
        faceAdapter = FaceVerificationAdapter(this)
        (viewBinding.quaternaryView as RecyclerView).adapter = faceAdapter

        (titleBinding.subsetCache as ImageView).setGone()
        (titleBinding.random as TextView).text = getText(R.string.str_face_verification)
        (titleBinding.blockedGroups as ImageView).setVisible()
    }

    /**
     * Only successful results for videoRecordRequestCode are handled; all other results only reach
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == videoRecordRequestCode) {
            val path = data?.getStringExtra("path")
            val imagePath = data?.getStringExtra("imagePath")
            // If the extra is missing, duration defaults to 1, so a missing extra passes the
            // length check.
            val duration = data?.getIntExtra("duration", 1)
            // The !! is reached only when path is non-empty, which needs data to be non-null, so
            // duration cannot be null there. A recorded duration of 0 or less, or a missing path
            // or thumbnail, shows the toast and adds nothing.
            if (path.isNullOrEmpty() || imagePath.isNullOrEmpty() || duration!! <= 0) {
                ToastUtil.show("Video is too short")
                return
            }
            // The size is read from the recorded file on disk; a file that does not exist gives 0.
            val videoBean = VideoBean().apply {
                resource = path
                imgResource = imagePath
                size = File(path).length()
                this.duration = duration
            }
            faceAdapter.addItem(videoBean)// 将添加的视频加入适配器
            // Kept in step with the adapter, so both hold the recordings of this session.
            videoBeans.add(videoBean)
            // After an item is added, the submit view becomes fully opaque and clickable, the two
            // image views are hidden, and the list takes their place.
            if (faceAdapter.items.isNotEmpty()) {
                (viewBinding.quinaryView as TextView).alpha = 1f
                (viewBinding.quinaryView as TextView).isClickable = true
                (viewBinding.tertiaryView as ImageView).setGone()
                (viewBinding.secondaryView as RoundedImageView).setGone()
                (viewBinding.quaternaryView as RecyclerView).setVisible()
            }
        }
    }


    /*********************************** 授权回调 *********************************/

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Grants for the camera request code 1004 come here too, but only imageSampleRequestCode
        // opens anything; the recording start for 1004 is handled by the @AfterPermissionGranted
        // method.
        if (requestCode == imageSampleRequestCode) {
            val dialog = ImgSampleDialog()
            // The listener gets the dialog itself so it can act on that same instance.
            dialog.listener = ImgSampleSelectListener(dialog, this)
            val bundle = Bundle()
            // The dialog's type argument is passed as the number it stands as.
            bundle.putInt("type", 2)
            dialog.showDialog(this, bundle)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    /**
     * The dialog is shown at most once per callback: the loop returns at the first denied
     * permission for which the helper reports no rationale to show.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        val permissionChecker = PermissionHelper.newInstance(this)
        for (permission in perms) {
            if (!permissionChecker.shouldShowRequestPermissionRationale(permission)) {
                permissionDialog.showDialog(this, null)
                return
            }
        }


    }

    /**
     * Returns false for every permission, so any rationale check routed through this activity
     * reports that there is nothing to show.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    /**
     * Shows a server video in the list in place of the upload image views and hides the submit
     * view. The same path is used for both the video and the thumbnail.
     */
    private fun showVideo(videoPath: String?) {
        (viewBinding.quaternaryView as RecyclerView).setVisible()
        (viewBinding.secondaryView as RoundedImageView).setGone()
        (viewBinding.tertiaryView as ImageView).setGone()
        // Duration is 0 because the server response gives no length.
        val videoBean = VideoBean().apply {
            resource = videoPath
            imgResource = videoPath
            size = videoPath?.length?.toLong() ?: 0L
            duration = 0
        }
        faceAdapter.addItem(videoBean)
        (viewBinding.quinaryView as TextView).setGone()
    }

    /**
     * Undoes showVideo: it hides the list and shows both image views and the submit view again.
     */
    private fun resetUploadViews() {
        (viewBinding.quaternaryView as RecyclerView).setGone()
        (viewBinding.secondaryView as RoundedImageView).setVisible()
        (viewBinding.tertiaryView as ImageView).setVisible()
        (viewBinding.quinaryView as TextView).setVisible()
    }

    /**
     * EasyPermissions calls this method again once every permission requested with code 1004 is
     * granted, so recording starts after the grant without another tap.
     */
    @AfterPermissionGranted(1004)
    fun requestAudioPermission() {
        // Only the camera permission is checked and requested here.
        val permissionArray = arrayOf(Manifest.permission.CAMERA)
        if (EasyPermissions.hasPermissions(this, *permissionArray)) {
            val intent = Intent(this, VideoRecordActivity::class.java)
            // The result is handled in onActivityResult under videoRecordRequestCode.
            startActivityForResult(intent, videoRecordRequestCode)
        } else {
            val rationale = getString(R.string.apply_permission_tip)
            // Request code 1004 must match the annotation above, or the method will not run again
            // after the grant.
            EasyPermissions.requestPermissions(
                this, rationale,
                1004, *permissionArray
            )
        }
    }
}
