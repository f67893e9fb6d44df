/*
 * Shows a centered dialog that invites the user into face verification. getRootView checks seven
 * child views in a fixed order and throws with the id of the first one absent, keeping only the
 * close and confirm buttons in binding. initView hides the soft keyboard, labels the confirm
 * button by UserFileStore's canApply result, and attaches BecomeAnchorClickListener with type 0 to
 * close and type 1 to confirm. initData and parseBundle are empty, so the dialog reads no
 * arguments.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.store.UserFileStore
import app.support.WebBinding
import views.ViewFinder as ViewLookup
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class BecomeAnchorDialog : BaseCenterDialog() {

    lateinit var binding: WebBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
       // Inflation passes null as the parent here, so the root element's layout attributes are not
       // turned into LayoutParams from container.
       val view = inflater.inflate(R.layout.dialog_become_anchor,null,false)
        // id of the first required child that is missing, reported in the exception below
        var missingId = R.id.close_btn
        val closeBtn = ViewLookup.findChildViewById(R.id.close_btn, view) as ImageView?
        if (closeBtn != null) {
            missingId = R.id.confirm_btn
            val confirmBtn = ViewLookup.findChildViewById(R.id.confirm_btn, view) as AnimationButton?
            if (confirmBtn != null) {
                missingId = R.id.img_1
                if ((ViewLookup.findChildViewById(R.id.img_1, view) as ImageView?) != null) {
                    missingId = R.id.img_2
                    if ((ViewLookup.findChildViewById(R.id.img_2, view) as ImageView?) != null) {
                        missingId = R.id.img_3
                        if ((ViewLookup.findChildViewById(R.id.img_3, view) as ImageView?) != null) {
                            missingId = R.id.tv_1
                            if ((ViewLookup.findChildViewById(R.id.tv_1, view) as TextView?) != null) {
                                missingId = R.id.tv_2
                                if ((ViewLookup.findChildViewById(R.id.tv_2, view) as TextView?) != null) {
                                    // The root is cast only after every child is found, so a wrong
                                    // root type shows up as a ClassCastException once the lookups
                                    // have passed.
                                    val layout = view as ConstraintLayout
                                    binding = WebBinding(layout, closeBtn, confirmBtn, 11)
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView(view:View?) {
        KeyBoardUtil.hideKeyboardFromActivity(activity)
        val canApply = UserFileStore.getInstance().canApply()
        val confirmBtn = binding.third as AnimationButton
        // Only the label depends on canApply; the confirm button gets its type 1 listener in both
        // cases, so a click opens verification even when it reads in_review.
        if(canApply) confirmBtn.setText(R.string.str_verify_now) else confirmBtn.setText(R.string.in_review)
        (binding.second as ImageView).setOnClickListener(BecomeAnchorClickListener(this,0))
        confirmBtn.setOnClickListener(BecomeAnchorClickListener(this,1))
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }

}
