/*
 * Shows a centered gender choice with boy and girl images plus cancel and confirm buttons.
 * getRootView inflates the layout and checks every required child before it builds
 * DialogGenderBinding. initView then wires GenderClickListener with a distinct index for each
 * control and preselects an image from gender. gender has to be set before initView runs, because
 * the selection is read only there.
 */
package com.dalsavan.app.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.DialogGenderBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import views.ViewFinder

class GenderDialog : BaseCenterDialog() {

    interface OnDialgoLinstener {
    }


    var binding: DialogGenderBinding? = null


    /**
     * Read only in initView: 3 selects the boy image, and any other value, null included, selects
     * the girl image.
     */
    var gender: Int? = null

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(R.layout.dialog_gender, null, false)

        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.cancel_btn
        val cancelBtn = ViewFinder.findChildViewById<AnimationButton>(R.id.cancel_btn, view)
        if (cancelBtn != null) {
            id = R.id.confirm_btn
            val confirmBtn = ViewFinder.findChildViewById<AnimationButton>(R.id.confirm_btn, view)
            if (confirmBtn != null) {
                id = R.id.iv_boy
                val ivBoy = ViewFinder.findChildViewById<ImageView>(R.id.iv_boy, view)
                if (ivBoy != null) {
                    id = R.id.iv_girl
                    val ivGirl = ViewFinder.findChildViewById<ImageView>(R.id.iv_girl, view)
                    if (ivGirl != null) {
                        id = R.id.ll_boy
                        // The two row layouts and the tips text must exist, but they are not
                        // handed to the binding.
                        if (ViewFinder.findChildViewById<LinearLayout>(R.id.ll_boy, view) != null) {
                            id = R.id.ll_girl
                            if (ViewFinder.findChildViewById<LinearLayout>(R.id.ll_girl, view) != null) {
                                id = R.id.tv_gender_tips
                                if (ViewFinder.findChildViewById<TextView>(R.id.tv_gender_tips, view) != null) {
                                    val layout = view as ConstraintLayout
                                    // the last argument tells the shared binding class which layout it holds
                                    binding = DialogGenderBinding(layout, cancelBtn, confirmBtn, ivBoy, ivGirl, 11)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_girl is missing, id holds R.id.iv_girl and the exception names that
        // resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: View) {


        // Indices 0 to 3 go to cancel, boy, girl and confirm in that order, and each listener is
        // built with this dialog.
        binding?.cancelBtn?.setOnClickListener(GenderClickListener(this, 0))

        binding?.ivBoy?.setOnClickListener(GenderClickListener(this, 1))
        binding?.ivGirl?.setOnClickListener(GenderClickListener(this, 2))




        // Exactly one image ends up selected; when gender is null the comparison is false and the
        // girl image is selected.
        if (gender == 3) {
            binding?.ivBoy?.isSelected = true
            binding?.ivGirl?.isSelected = false
        } else {
            binding?.ivGirl?.isSelected = true
            binding?.ivBoy?.isSelected = false
        }

        // Confirm gets the last index, 3.
        binding?.confirmBtn?.setOnClickListener(GenderClickListener(this, 3))
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }


}
