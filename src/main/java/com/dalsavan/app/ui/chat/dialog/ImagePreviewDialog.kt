/*
 * Shows one image, whose address arrives in the bundle under "media_url", in a centered dialog.
 * parseBundle stores the address. initView loads it into the RoundedImageView held by the binding
 * and gives that view a ClickDispatchListener. onStart adjusts the window once it exists.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import layouts.ContentViewBinding
import app.ui.listener.ClickDispatchListener
import views.ViewFinder

class ImagePreviewDialog : BaseCenterDialog() {
    lateinit var binding: ContentViewBinding
    var mediaUrl: String? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_image_preview, container, false)
        val ivImagePreview = ViewFinder.findChildViewById(R.id.ivImagePreview, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivImagePreview)
            )
        val layout = view as ConstraintLayout
        binding = ContentViewBinding(8, layout, ivImagePreview)
        return layout
    }

    /**
     * binding.contentView is the ivImagePreview passed in getRootView, so the casts hold; a null
     * mediaUrl is handed to setImageURI as is.
     */
    override fun initView(view: View) {
        (binding.contentView as RoundedImageView).setImageURI(mediaUrl)
        (binding.contentView as RoundedImageView).setOnClickListener(ClickDispatchListener(this, 21))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)
            // The window's attributes are changed and then assigned back, which is what applies
            // the 0.9 dim to the window.
            val layoutParams = window.attributes
            layoutParams.dimAmount = 0.9f
            window.attributes = layoutParams
        }

    }

    override fun parseBundle(bundle: Bundle?) {
        mediaUrl = bundle?.getString("media_url")
    }

    override fun initData() {
    }

    /**
     * MATCH_PARENT is -1, so this returns -1f.
     */
    override fun setDialogWidthRate(): Float = WindowManager.LayoutParams.MATCH_PARENT.toFloat()
}
