/*
 * A centered dialog that shows the video room tips. getRootView inflates the layout and binds the
 * button and the description, and throws NullPointerException naming the first of the three
 * required views that is missing. initData fills the description from the program config in
 * ConfigStore, and initView makes the button close the dialog. Both use safe calls, so they do
 * nothing while binding is still null.
 */
package com.dalsavan.app.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VideoRoomTipsBinding
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import app.store.ConfigStore
import views.ViewFinder

class VideoRoomTipsDialog : BaseCenterDialog() {
    private var binding: VideoRoomTipsBinding? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_video_rootm_tips, null, false)
        // Tracks which child view is missing for the error message below
        var missingId = R.id.btnKnow
        val button = ViewFinder.findChildViewById(R.id.btnKnow, view) as AnimationButton?
        if (button != null) {
            missingId = R.id.tvTipsDesc
            val tipsDesc = ViewFinder.findChildViewById(R.id.tvTipsDesc, view) as TextView?
            if (tipsDesc != null) {
                missingId = R.id.tvTipsTitle
                // The title must be present, but it is not kept in the binding, so nothing here
                // sets its text.
                if ((ViewFinder.findChildViewById(R.id.tvTipsTitle, view) as TextView?) != null) {
                    val root = view as ConstraintLayout
                    binding = VideoRoomTipsBinding(root, button, tipsDesc)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
        // If getProgramConfig returns null, the safe call passes null as the text, which leaves
        // the description empty.
        binding?.tvTipsDesc?.text = ConfigStore.instance.getProgramConfig()?.video_room_tips
    }

    override fun initView(view: View) {
        binding?.btnKnow?.setOnClickListener {
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {}
}
