/*
 * Shows a modal dialog where the user fills three media slots from the gallery, and enables the
 * upload button only once all three slots are filled. getRootView inflates the layout and builds
 * the binding. initData asks profileModel for info. initView locks the dialog open, draws the
 * empty slots and attaches the listeners. pickPhotos checks the media permissions, then opens a
 * picker limited to the slots still empty. onActivityResult places the results into the first
 * empty slots, shows their thumbnails and hands off to refreshSlots. Both selectedMedia and
 * selectedCount hold the shared slot state between these steps.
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
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.setDebouncedClickListener
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions as o_2
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.ui.binding.AnimatedTransformBinding
import app.regist.listener.UploadNotifier

class CompleteProfileDialog  : BaseCenterDialog() {

    /**
     * Assigned in getRootView; every later method reads it, so reading it before getRootView runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AnimatedTransformBinding

    /**
     * Built on first access, which happens in initData.
     */
    val profileModel: UserModel by lazy { UserModel(null) }
    /**
     * S_V2 is API 32, so API 33 and above ask for READ_MEDIA_IMAGES, while older versions ask for
     * both storage permissions.
     */
    val permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
        arrayOf<String>(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Sets the size of selectedMedia and the upper bound of the picker's selection count.
     */
    val maxCount = 3
    /**
     * Grows by each batch the picker returns and is never decreased here.
     */
    var selectedCount = 0
    /**
     * A null entry marks an empty slot, and the index is the slot position 0 to 2.
     */
    val selectedMedia = arrayOfNulls<LocalMedia>(maxCount)

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The layout is inflated without attaching it to container; the returned view is the
        // dialog's root.
        val view = inflater.inflate(R.layout.dialog_complete_profile, container, false)
        // Returns Nothing, so each elvis below yields a non-null view or throws with the readable
        // resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnUpload = view.findViewById<AnimationButton>(R.id.btn_upload) ?: missingView(R.id.btn_upload)
        val btClose = view.findViewById<ImageView>(R.id.iv_close) ?: missingView(R.id.iv_close)
        val ivPhoto1 = view.findViewById<RoundedImageView>(R.id.iv_photo_1) ?: missingView(R.id.iv_photo_1)
        val ivPhoto2 = view.findViewById<RoundedImageView>(R.id.iv_photo_2) ?: missingView(R.id.iv_photo_2)
        val ivPhoto3 = view.findViewById<RoundedImageView>(R.id.iv_photo_3) ?: missingView(R.id.iv_photo_3)
        val ivStatus1 = view.findViewById<ImageView>(R.id.iv_status_1) ?: missingView(R.id.iv_status_1)
        val ivStatus2 = view.findViewById<ImageView>(R.id.iv_status_2) ?: missingView(R.id.iv_status_2)
        val ivStatus3 = view.findViewById<ImageView>(R.id.iv_status_3) ?: missingView(R.id.iv_status_3)
        val ivPlay1 = view.findViewById<ImageView>(R.id.iv_video_play_1) ?: missingView(R.id.iv_video_play_1)
        val ivPlay2 = view.findViewById<ImageView>(R.id.iv_video_play_2) ?: missingView(R.id.iv_video_play_2)
        val ivPlay3 = view.findViewById<ImageView>(R.id.iv_video_play_3) ?: missingView(R.id.iv_video_play_3)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc) ?: missingView(R.id.tv_desc)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title) ?: missingView(R.id.tv_title)

        // The cast requires the layout root to be a RelativeLayout; any other root throws
        // ClassCastException.
        binding = AnimatedTransformBinding(
            view as RelativeLayout,
            btnUpload, btClose, ivPhoto1, ivPhoto2, ivPhoto3,
            ivStatus1, ivStatus2, ivStatus3,
            ivPlay1, ivPlay2, ivPlay3,
            tvDesc, tvTitle
        )
        return view
    }


    override fun parseBundle(bundle: Bundle) {

    }

    override fun initData() {
        // The observer receives this dialog so it can reach the dialog when the result arrives.
        profileModel.getCompleteInfo(9025, CompleteInfoObserver(this))
    }

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        UploadNotifier.getInstance()
        // Runs before the listeners are attached so the dialog opens with every slot showing
        // btn_add and upload disabled at alpha 0.3.
        refreshSlots()
        initSlotClickListener()
        // Taps within 500 ms of each other are collapsed by the debounced listener.
        setDebouncedClickListener(binding.btnUpload, 500L, UploadClickListener(this))
    }

    /**
     * Each view gets its own listener tagged with a distinct index from 0 to 6, and the listener
     * uses that index to tell the views apart.
     */
    private fun initSlotClickListener() {
        binding.ivClose.setOnClickListener(MediaSlotClickListener(this, 0))
        binding.ivPhoto1.setOnClickListener(MediaSlotClickListener(this, 1))
        binding.ivPhoto2.setOnClickListener(MediaSlotClickListener(this, 2))
        binding.ivPhoto3.setOnClickListener(MediaSlotClickListener(this, 3))
        binding.ivStatus1.setOnClickListener(MediaSlotClickListener(this, 4))
        binding.ivStatus2.setOnClickListener(MediaSlotClickListener(this, 5))
        binding.ivStatus3.setOnClickListener(MediaSlotClickListener(this, 6))
    }

    fun pickPhotos() {
        // requireContext below would throw if the dialog is detached, so the method returns early
        // instead.
        if(context == null)return
        // When any permission is missing, EasyPermissions shows apply_permission_tip and requests
        // them with request code 5444; the picker is not opened on this call.
        if (!o_2.hasPermissions(requireContext(), *permissions)) {
            o_2.requestPermissions(
                this,
                getString(R.string.apply_permission_tip),
                5444,
                *permissions
            )
        } else {
            PictureSelectHelper.PictureSelectBuilder().run {
                // Only as many items as there are empty slots left
                val canSelectNum = maxCount - selectedCount

                fragment = this@CompleteProfileDialog
                maxSelectNum = canSelectNum
                // Both images and videos are allowed, which is why onActivityResult checks the
                // mimeType.
                mimeType = SelectMimeType.ofAll()
                displayCamera = false
                openGallery2()
            }
        }
    }

    /**
     * Each slot's status icon shows btn_add when empty and icon_ablum_delete when filled.
     */
    fun refreshSlots() {
        for ((index, media) in selectedMedia.withIndex()) {

            val drawable = if (media == null) R.drawable.btn_add else R.drawable.icon_ablum_delete
            when(index) {
                0 -> binding.ivStatus1.setImageResource(drawable)
                1 -> binding.ivStatus2.setImageResource(drawable)
                2 -> binding.ivStatus3.setImageResource(drawable)
            }
        }
        // Upload is only possible once every slot is filled
        if(selectedMedia.all { it != null }) {
            binding.btnUpload.alpha = 1f
            binding.btnUpload.isEnabled = true
        }else{
            binding.btnUpload.alpha = 0.3f
            binding.btnUpload.isEnabled = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null or empty list means there is nothing to place, so the method returns without
        // changing any state.
        val mediaList = PictureSelectHelper.instance.handleResult(requestCode, resultCode, data)
        if (mediaList.isNullOrEmpty()) return
        selectedCount += mediaList.size
        // Each item goes into the first null slot. For example, [A, null, null] plus two items
        // becomes [A, B, C]; an item with no empty slot left is not stored.
        mediaList.forEach { media ->
            for (i in selectedMedia.indices) {
                if (selectedMedia[i] == null) {
                    selectedMedia[i] = media
                    break
                }
            }
        }

        // Every filled slot is redrawn, not only the new ones.
        for ((index, media) in selectedMedia.withIndex()) {
            media?.let {
                val imagePath = "file://${it.realPath}"
                // The play icon is shown only for videos
                when (index) {
                    0 -> {

                        binding.ivPhoto1.setImageURI(imagePath)
                        // orEmpty makes a null mimeType count as not a video, so the play icon is
                        // hidden.
                        if (it.mimeType.orEmpty().startsWith("video")) {
                            binding.ivVideoPlay1.setVisible()
                        }else{
                            binding.ivVideoPlay1.setGone()

                        }
                    }

                    1 -> {
                        binding.ivPhoto2.setImageURI(imagePath)
                        if (it.mimeType.orEmpty().startsWith("video")) {
                            binding.ivVideoPlay2.setVisible()
                        }else{
                            binding.ivVideoPlay2.setGone()
                        }
                    }

                    2 ->{
                        binding.ivPhoto3.setImageURI(imagePath)
                        if (it.mimeType.orEmpty().startsWith("video")) {
                            binding.ivVideoPlay3.setVisible()
                        }else{
                            binding.ivVideoPlay3.setGone()
                        }
                    }
                }
            }
        }
        // Runs last so the status icons and the upload button match the slots filled above.
        refreshSlots()
    }


}
