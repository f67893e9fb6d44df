/*
 * Shows a centered dialog with a text field for an introduction, prefilled from the bundle's
 * "text" value. getRootView looks up each required child and builds an EditTextDialogBinding with
 * layout code 0. initView switches off outside-touch cancelling through the base class, wires
 * IntroductionDialogClickListener with indices 0 and 1, and copies introText into the field.
 * parseBundle has to run before initView for the prefill to appear.
 */
package com.dalsavan.app.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.EditTextDialogBinding
import views.ViewFinder

class IntroductionDialog : BaseCenterDialog() {

    interface OnDialgoLinstener {
        fun onConfirm(text: String)
    }


    var listener: OnDialgoLinstener? = null
    var binding: EditTextDialogBinding? = null
    /**
     * Null when no bundle was given or the bundle has no "text" key; the field is then left as
     * inflated.
     */
    var introText: String? = null

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_introduction, null, false)

        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.cancel_btn
        val cancelBtn = ViewFinder.findChildViewById<AnimationButton>(R.id.cancel_btn, view)
        if (cancelBtn != null) {
            id = R.id.confirm_btn
            val confirmBtn = ViewFinder.findChildViewById<AnimationButton>(R.id.confirm_btn, view)
            if (confirmBtn != null) {
                id = R.id.et_introduction
                val editText = ViewFinder.findChildViewById<AppCompatEditText>(R.id.et_introduction, view)
                if (editText != null) {
                    id = R.id.til_intro
                    // The text input layout and the tips text are required but not kept in the
                    // binding.
                    if (ViewFinder.findChildViewById<TextInputLayout>(R.id.til_intro, view) != null) {
                        id = R.id.tv_intro_tips
                        if (ViewFinder.findChildViewById<TextView>(R.id.tv_intro_tips, view) != null) {
                            val layout = view as ConstraintLayout
                            // the last argument tells the shared binding class which layout it holds
                            binding = EditTextDialogBinding(layout, cancelBtn, confirmBtn, editText, 0)
                            return layout
                        }
                    }
                }
            }
        }
        // For example, a missing til_intro leaves id at R.id.til_intro, so the message names that
        // resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: View) {
        setDialogCanceledOnTouchOutside(false)

        // button gets index 0 and button1 gets index 1; these are the values the listeners are
        // constructed with.
        binding?.button?.setOnClickListener(IntroductionDialogClickListener(this, 0))

        // An empty string still overwrites the field; only null skips it.
        if (introText != null) {
            binding?.editText?.setText(introText)
        }

        binding?.button1?.setOnClickListener(IntroductionDialogClickListener(this, 1))
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {
        introText = bundle?.getString("text")
    }
}
