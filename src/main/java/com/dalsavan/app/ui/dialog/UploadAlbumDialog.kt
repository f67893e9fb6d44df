/*
 * Dialog that collects exactly three images in fixed slots and submits them for upload. Slots live
 * in selectedMedia, and selectedCount tracks how many are filled. pickImages checks storage
 * permissions and opens the picture selector for the remaining room. onActivityResult drops the
 * returned media into empty slots and shows them, and onDelete empties a slot. updateViews keeps
 * the per-slot icons and the submit button in step with the slots, and onSubmit turns the three
 * picks into VideoBean entries for UploadNotifier before dismissing.
 */
package com.dalsavan.app.ui.dialog

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.FriendInviteBinding
import com.dalsavan.app.entity.VideoBean
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.setDebouncedClickListener
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions as o_2
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.regist.listener.UploadNotifier
import views.ViewFinder
import java.io.File

class UploadAlbumDialog : BaseCenterDialog() {

    /**
     * Permissions needed to pick images: above S_V2 (API 32) only READ_MEDIA_IMAGES, and on older
     * versions read and write external storage.
     */
    val permissions: Array<String>
    val maxCount = 3
    /**
     * Number of filled slots; pickImages subtracts it from maxCount to cap the selector.
     */
    var selectedCount = 0
    /**
     * One entry per image slot, index 0 to 2, null while empty.
     */
    val selectedMedia = arrayOfNulls<LocalMedia>(3)

    lateinit var binding: FriendInviteBinding

    init {
        permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_upload_album, container, false)
        // id follows the view being looked up, so the thrown exception names the first missing
        // one. The root must be a LinearLayout for the cast.
        var id = R.id.btn_upload
        val button = ViewFinder.findChildViewById(R.id.btn_upload, view) as AnimationButton?
        if (button != null) {
            id = R.id.iv_photo_1
            val photo1 = ViewFinder.findChildViewById(R.id.iv_photo_1, view) as RoundedImageView?
            if (photo1 != null) {
                id = R.id.iv_photo_2
                val photo2 = ViewFinder.findChildViewById(R.id.iv_photo_2, view) as RoundedImageView?
                if (photo2 != null) {
                    id = R.id.iv_photo_3
                    val photo3 = ViewFinder.findChildViewById(R.id.iv_photo_3, view) as RoundedImageView?
                    if (photo3 != null) {
                        id = R.id.iv_status_1
                        val status1 = ViewFinder.findChildViewById(R.id.iv_status_1, view) as ImageView?
                        if (status1 != null) {
                            id = R.id.iv_status_2
                            val status2 = ViewFinder.findChildViewById(R.id.iv_status_2, view) as ImageView?
                            if (status2 != null) {
                                id = R.id.iv_status_3
                                val status3 = ViewFinder.findChildViewById(R.id.iv_status_3, view) as ImageView?
                                if (status3 != null) {
                                    val layout = view as LinearLayout
                                    binding = FriendInviteBinding(
                                        layout, button, photo1, photo2, photo3,
                                        status1, status2, status3, 11
                                    )
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun parseBundle(bundle: Bundle?) { }

    override fun initData() { }

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        UploadNotifier.getInstance()
        updateViews()

        // Photo views thirdView, fourthView and fifthView map to slots 0, 1 and 2. The status
        // icons secondView, sixthView and seventhView map to the same slots, and firstView
        // submits.
        binding.thirdView.setOnClickListener { onImageClick(0) }
        binding.fourthView.setOnClickListener { onImageClick(1) }
        binding.fifthView.setOnClickListener { onImageClick(2) }
        binding.secondView.setOnClickListener { onDelete(0) }
        binding.sixthView.setOnClickListener { onDelete(1) }
        binding.seventhView.setOnClickListener { onDelete(2) }
        binding.firstView.setDebouncedClickListener(500L, action = {
            onSubmit()
        })
    }

    private fun onImageClick(index: Int) {
        // Tapping a filled photo does nothing; only an empty slot opens the picker.
        if (selectedMedia[index] == null) {
            pickImages()
        }
    }

    private fun onDelete(index: Int) {
        // An empty slot shows the add icon, so tapping it picks images instead of deleting.
        if (selectedMedia[index] == null) {
            pickImages()
        } else {
            selectedMedia[index] = null
            selectedCount--
            (arrayOf(binding.thirdView, binding.fourthView, binding.fifthView)[index] as RoundedImageView).setImageURI(null as String?)
            updateViews()
        }
    }

    private fun onSubmit() {
        // Checked again here, although updateViews already disables the button until all three
        // slots are filled.
        if (selectedMedia.all { it != null }) {
            val list = selectedMedia.map {
                VideoBean().apply {
                    resource = it?.realPath
                    imgResource = it?.videoThumbnailPath
                    size = File(it?.realPath).length()
                    // The duration is narrowed to Int and falls back to 0 when the entry is null.
                    duration = it?.duration?.toInt() ?: 0
                }
            }.toList()
            UploadNotifier.getInstance().uploadVideos(ArrayList(list), null)
            dismissDialog()
        }
    }

    fun pickImages() {
        // Does nothing when the dialog is not attached to a context.
        context ?: return
        if (!o_2.hasPermissions(
                requireContext(),
                *permissions
            )
        ) {
            o_2.requestPermissions(
                this,
                getString(R.string.apply_permission_tip),
                5444,
                *permissions
            )
            // Without the permissions, a rationale request is raised and the picker is not opened
            // on this call.
            return
        }
        val builder = PictureSelectHelper.PictureSelectBuilder()
        builder.isCamera = false
        builder.fragment = this
        // Limits the selector to the free slots, e.g. with one slot filled, maxImageCount is 3 - 1
        // = 2.
        builder.maxImageCount = maxCount - selectedCount
        builder.mimeType = SelectMimeType.ofImage()
        builder.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val results = PictureSelectHelper.handleResult(requestCode, resultCode, data)
        if (!results.isNullOrEmpty()) {
            selectedCount += results.size
            // Each returned item goes to the lowest-index empty slot, e.g. with only slot 1
            // filled, two picks land in slots 0 and 2.
            results.forEach { m ->
                for (i in selectedMedia.indices) {
                    if (selectedMedia[i] == null) {
                        selectedMedia[i] = m
                        break
                    }
                }
            }
            // Only filled slots get a new image; onDelete has already emptied a cleared one.
            selectedMedia.forEachIndexed { index, m ->
                val uri = "file://${m?.realPath}"
                when (index) {
                    0 -> m?.let {
                        binding.thirdView.setImageURI(uri)
                    }

                    1 -> m?.let {
                        binding.fourthView.setImageURI(uri)
                    }

                    2 -> m?.let {
                        binding.fifthView.setImageURI(uri)
                    }
                }
            }

            updateViews()
        }
    }

    /**
     * Shows the delete icon on filled slots and the add icon on empty ones. The submit button is
     * enabled at full opacity only when no slot is empty; otherwise it is disabled at 0.3 alpha.
     */
    fun updateViews() {
        var isHasImage = true
        selectedMedia.forEachIndexed { index, m ->
            val res = if (m != null) {
                R.drawable.icon_ablum_delete
            } else {
                R.drawable.btn_add
            }
            when (index) {
                0 -> binding.secondView.setImageResource(res)
                1 -> binding.sixthView.setImageResource(res)
                2 -> binding.seventhView.setImageResource(res)
            }
            if (m == null)
                isHasImage = false
        }

        if (isHasImage) {
            binding.firstView.alpha = 1.0f
            binding.firstView.isEnabled = true
        } else {
            binding.firstView.alpha = 0.3f
            binding.firstView.isEnabled = false
        }
    }
}
