/*
 * Lets the user pick one video from the gallery and submit it, in a dialog that cannot be
 * canceled. initView marks UploadNotifier as uploading and draws the empty state. It also wires
 * the video and status images to AlbumSlotClickListener and the upload button to a debounced
 * UploadAlbumSubmitListener. pickVideo checks media or storage permissions before opening the
 * picker. onActivityResult stores the chosen item in selectedMedia and calls refreshViews, which
 * sets the status icon and enables upload only once the slot is filled.
 */
package com.dalsavan.app.ui.dialog

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.ItemPicker
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.setDebouncedClickListener
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions as PermissionUtils
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.regist.listener.UploadNotifier
import views.ViewFinder as ViewLookup

class UploadVideoDialog : BaseCenterDialog() {

    private lateinit var binding: ItemPicker

    /**
     * Holds one slot; null means no video has been chosen yet.
     */
    val selectedMedia = arrayOfNulls<LocalMedia>(1)
    /**
     * An SDK above S_V2 means API 33 or later, where video access uses READ_MEDIA_VIDEO; older
     * versions ask for the external storage pair.
     */
    private val permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
        arrayOf("android.permission.READ_MEDIA_VIDEO")
    else
        arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    override fun getRootView (layoutInflater: LayoutInflater, parent: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.dialog_upload_video, parent, false)
        var id = R.id.btn_upload
        val uploadButton = ViewLookup.findChildViewById(R.id.btn_upload, view) as AnimationButton?
        if (uploadButton != null) {
            id = R.id.iv_status
            val statusView = ViewLookup.findChildViewById(R.id.iv_status, view) as ImageView?
            if (statusView != null) {
                id = R.id.iv_video
                val videoView = ViewLookup.findChildViewById(R.id.iv_video, view) as RoundedImageView?
                if (videoView != null) {
                    val layout = view as LinearLayout
                    this.binding = ItemPicker(layout, uploadButton, statusView, videoView, 19)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView (view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        refreshViews()
        UploadNotifier.getInstance().uploading = true
        binding.videoView.setOnClickListener(AlbumSlotClickListener(this,0))
        binding.statusView.setOnClickListener(AlbumSlotClickListener(this,1))
        binding.uploadButton.setDebouncedClickListener(500L, UploadAlbumSubmitListener(this))
    }

    override fun initData () {
    }

    override fun parseBundle (bundle: Bundle?) {
    }

    fun pickVideo() {
        // Returns early when the dialog is detached, so requireContext below does not throw.
        context?:return
        if(!PermissionUtils.hasPermissions(requireContext(), *permissions)) {
            // 5444 is the request code for the permission result; the picker is not opened on this
            // path.
            PermissionUtils.requestPermissions(this,"",5444, *permissions)
        } else {
            PictureSelectHelper.PictureSelectBuilder().apply {
                displayCamera = false
                fragment = this@UploadVideoDialog
                maxSelectNum = 1
                mimeType = SelectMimeType.ofVideo()
            }.openGallery2()
        }
    }

    override fun onActivityResult (requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the first item of a non-empty result is used; a null or empty result leaves the
        // slot and the views unchanged.
        PictureSelectHelper.handleResult(requestCode, resultCode,intent)?.takeIf{ it.isNotEmpty() }?.get(0)
            ?.let {
                selectedMedia[0] = it
                refreshViews()
                (binding.videoView as RoundedImageView).setImageURI("file://" + it.realPath)
            }
    }

    private fun refreshViews() {
        // For example, with slot 0 filled the status icon becomes icon_ablum_delete and the upload
        // button turns fully opaque and enabled; while the slot is empty it shows btn_add and the
        // button stays disabled at 0.3 alpha.
        selectedMedia.forEachIndexed { index,media ->
            val drawRes = if(null == media) R.drawable.btn_add else R.drawable.icon_ablum_delete
            if(index == 0) (binding.statusView as ImageView).setImageResource(drawRes)
        }
        val shouldEnable = selectedMedia.all { it != null }
        if(shouldEnable) {
            binding.uploadButton.alpha = 1f
            binding.uploadButton.isEnabled = true
        } else {
            binding.uploadButton.alpha = 0.3f
            binding.uploadButton.isEnabled = false
        }
    }
}
