/*
 * Screen for composing a post with up to three photos or videos. initBinding inflates the layouts,
 * initView creates the horizontal media adapter, and addListener wires clicks and text changes to
 * listener classes that receive this activity. Picking media first checks camera and media
 * permissions, then opens the gallery. The selector result comes back in onActivityResult and is
 * appended to the adapter list, and updatePublishButton recomputes the publish and shoot buttons
 * from that list. The presenter's postResultLiveData carries the outcome of a post: success posts
 * an event and closes the screen.
 */
package com.dalsavan.app.ui.dynamic

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.ListData
import com.dalsavan.app.presenter.DynamicPresenter
import com.dalsavan.app.ui.adapter.DynamicPostPhotoAdapter
import com.dalsavan.app.ui.mine.dialog.PermissionDialog
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.dalsavan.social.databinding.ActivityDynamicPostBinding
import com.dalsavan.social.databinding.LayoutPublishTitleBarBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import app.dynamic.listeners.DynamicPostClickListener
import app.dynamic.listeners.FocusInputRunnable
import app.dynamic.listeners.PostPhotoClickListener
import app.dynamic.listeners.PostTextWatcher
import pub.devrel.easypermissions.helper.PermissionHelper
import pub.devrel.easypermissions.EasyPermissions

class DynamicPostActivity : BaseActivity<DynamicPresenter, DynamicView>(), DynamicView,
    EasyPermissions.PermissionCallbacks {

    companion object {
        const val DEFAULT_CODE  = 0x00
    }

    private val operable = arrayListOf<String>()
    /**
     * Created in initView; addListener, pickPhotos, updatePublishButton and onActivityResult all
     * read it, so none of them may run before initView.
     */
    lateinit var dynamicPostPhotoAdapter: DynamicPostPhotoAdapter
    var maxPhotoCount = 0
    /**
     * Created on the first denial that needs it, then reused for later denials.
     */
    private val permissionDialog by lazy { PermissionDialog() }

    /**
     * Required by DynamicView; loaded list data is ignored on this screen.
     */
    override fun onDataLoaded(data: ListData?) {}

    override fun addListener() {
        dynamicPostPhotoAdapter.itemListener = PostPhotoClickListener(this)
        // Each view gets its own DynamicPostClickListener, differing only by the integer: 0 for
        // the subtitle, 1 for the back button, 2 for the shoot image.
        titleBinding.subTitle.setOnClickListener(DynamicPostClickListener(this, 0))
        titleBinding.backBtn.setOnClickListener(DynamicPostClickListener(this, 1))
        viewBinding.imageViewShoot.setOnClickListener(DynamicPostClickListener(this, 2))
        viewBinding.editText.addTextChangedListener(PostTextWatcher(this))
    }

    override fun createPresenter(): BaseUIPresenter<DynamicView>? {
        return initPresenter(DynamicPresenter::class.java)
    }

    /**
     * Uses observeForever, so the observer fires whatever the lifecycle state; a null presenter or
     * LiveData skips registration. On true the loading dialog closes, an event goes out on the
     * EventBus, a success toast shows and the screen finishes. On false only the failure toast
     * shows and the screen stays open.
     */
    override fun initData() {
        (presenter as DynamicPresenter?)?.postResultLiveData?.observeForever {
            dismissLoadingDialog()
            if (it) {
                EventBus.instance.post(Event(6213, 2))
                ToastUtil.showToast(R.string.str_post_success)
                finish()
            } else {
                ToastUtil.showToast(R.string.str_post_failure)
            }
        }
    }

    lateinit var viewBinding: ActivityDynamicPostBinding
    lateinit var titleBinding: LayoutPublishTitleBarBinding
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = ActivityDynamicPostBinding.inflate(inflater)
        // The title bar is bound from the same root view, so its views must be part of the
        // activity layout.
        titleBinding = LayoutPublishTitleBarBinding.bind(viewBinding.root)
        return viewBinding

    }

    override fun initView() {
        dynamicPostPhotoAdapter = DynamicPostPhotoAdapter().also {
            viewBinding.recyclerShoot.adapter = it
        }
        viewBinding.recyclerShoot.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        titleBinding.subTitle.setVisible()
        titleBinding.title.text = getString(R.string.dynamic_post_title)
        viewBinding.editText.postDelayed(FocusInputRunnable(this), 200)
    }

    /**
     * Built once on first use, and pickPhotos changes maxSelectNum on this shared builder before
     * each gallery open. The crop ratio 330:440 reduces to 3:4, compression quality is 60, and
     * ofAll lets the gallery offer both images and videos.
     */
    private val pictureConfig by lazy {
        PictureSelectHelper.PictureSelectBuilder().apply {
            this.activity = this@DynamicPostActivity
            this.enableCompress = true
            this.selectAnim = false
            this.enableCrop = true
            this.aspectRatioX = 330f
            this.aspectRatioY = 440f
            this.quality = 60
            this.mimeType = SelectMimeType.ofAll()
        }
    }

    val cameraPermissions by lazy {
        // From Android 13 (TIRAMISU), READ_MEDIA_VIDEO and READ_MEDIA_IMAGES take the place of the
        // storage permissions requested on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES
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
     * Opens the gallery only when every camera permission is held; otherwise it requests them with
     * code 5443, and onPermissionsGranted calls this method again for that code. With two items
     * already listed, the limit becomes 3 - 2 = 1.
     */
    fun pickPhotos() {
        if (EasyPermissions.hasPermissions(this, *cameraPermissions)) {
            // at most three photos in total
            pictureConfig.maxSelectNum = 3 - dynamicPostPhotoAdapter.mediaList.size
            pictureConfig.openGallery2()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.apply_permission_tip),
                5443,
                *cameraPermissions
            )
        }
    }

    val audioPermissions by lazy {
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Publish (subTitle) is enabled at full opacity only when at least one media item exists; with
     * an empty list it is dimmed to 0.3 and disabled. The shoot button hides once three items are
     * present, matching the limit set in pickPhotos.
     */
    fun updatePublishButton() {
        if (dynamicPostPhotoAdapter.mediaList.size > 0) {
            titleBinding.subTitle.alpha = 1f
            titleBinding.subTitle.isEnabled = true
            if (dynamicPostPhotoAdapter.mediaList.size >= 3) {
                viewBinding.imageViewShoot.setInvisible()
            } else {
                viewBinding.imageViewShoot.setVisible()
            }
        } else {
            titleBinding.subTitle.alpha = 0.3f
            titleBinding.subTitle.isEnabled = false
            viewBinding.imageViewShoot.setVisible()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // result of the picture selector
                188 -> {
                    val result = PictureSelector.obtainSelectorList(data)
                    if (!result.isNullOrEmpty()) {
                        // Example: 1 item listed and 3 picked, one of them already listed;
                        // removeAll leaves 2, which are added and announced as inserted at
                        // positions 1 and 2.
                        val startPos = dynamicPostPhotoAdapter.mediaList.size
                        // Drops picks equal to items already in the list, so the same media is not
                        // added twice and the insert count matches what was appended.
                        result.removeAll(dynamicPostPhotoAdapter.mediaList)
                        dynamicPostPhotoAdapter.mediaList.addAll(result)
                        dynamicPostPhotoAdapter.notifyItemRangeInserted(startPos, result.size)

                        // Re-evaluates the publish and shoot buttons for the new count.
                        updatePublishButton()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * If shouldShowRequestPermissionRationale is false for any denied permission, the permission
     * dialog opens; the break stops after the first such permission, so the dialog shows at most
     * once per callback.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val rtl = PermissionHelper.newInstance(this)
        for (p in perms) {
            val r = rtl.shouldShowRequestPermissionRationale(p)
            if (!r) {
                permissionDialog.showDialog(this, null)
                break
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // 5443: camera and media permissions, 5444: audio permissions
        if (requestCode == 5443) {
            // Retries the pick now that the permissions have been granted.
            pickPhotos()
        }
        if (requestCode == 5444) {
            if (EasyPermissions.hasPermissions(this, *audioPermissions)) {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.apply_permission_tip),
                    5444,
                    *audioPermissions
                )
            }
        }
    }
}
