/*
 * Shows a guide image chosen by the intimacy level passed in the bundle. parseBundle reads the
 * level, and initData picks the image by threshold. initView passes the level to GuideFileStore
 * and puts a ClickDispatchListener on the image.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import layouts.ContentViewBinding
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import app.ui.listener.ClickDispatchListener
import app.store.GuideFileStore
import views.ViewFinder

class IntimacyGuideDialog : BaseCenterDialog() {
    lateinit var binding: ContentViewBinding
    var intimacy: Int = 0

    override fun getRootView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View {
        val view = inflater.inflate(R.layout.dialog_guide_chat, container, false)
        val ivGuide = ViewFinder.findChildViewById(R.id.iv_guide, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_guide)
            )
        // The ImageView goes in as contentView, which the later casts to ImageView rely on.
        binding = ContentViewBinding(4, view as ConstraintLayout, ivGuide)
        return binding.rootView as ConstraintLayout
    }

    override fun initData() {
        // Thresholds are tested from the highest down, so each level picks one image: 150 gets the
        // gift image, 60 the videos image, 20 the photos image and 5 the program image. A negative
        // level sets none.
        when {
            intimacy >= 100 -> {
                (binding.contentView as ImageView).setImageResource(R.drawable.img_im_guide_frist_gift)
            }

            intimacy >= 50 -> {
                (binding.contentView as ImageView).setImageResource(R.drawable.img_im_guide_frist_videos)
            }

            intimacy >= 10 -> {
                (binding.contentView as ImageView).setImageResource(R.drawable.img_im_guide_frist_photos)
            }

            intimacy >= 0 -> {
                (binding.contentView as ImageView).setImageResource(R.drawable.img_im_guide_frist_program)
            }
        }
    }

    override fun initView(view: View) {
        // Stores the level with the string "im_intimacy" each time the view is set up.
        GuideFileStore.instance.put(intimacy, "im_intimacy")
        (binding.contentView as ImageView).setOnClickListener(ClickDispatchListener(this, 20))
    }

    override fun parseBundle(bundle: Bundle?) {
        intimacy = bundle?.getInt("intimacy", 0) ?: 0
    }

    /**
     * Both rates are -1, the value of MATCH_PARENT, which ImagePreviewDialog's width also returns.
     */
    override fun setDialogWidthRate(): Float = -1.0F

    override fun setDialogHeightRate(): Float = -1.0F

}
