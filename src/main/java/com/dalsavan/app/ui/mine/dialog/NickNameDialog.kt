/*
 * Shows a centered dialog with cancel and confirm buttons and a text field prefilled from
 * nickName. getRootView verifies each required child and builds an EditTextDialogBinding with
 * layout code 2. initView attaches NickNameDialogClickListener with indices 0 and 1 and copies
 * nickName into the field. Unlike the introduction dialog, this one does not change outside-touch
 * cancelling, and its initial text comes from a property rather than the bundle.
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

class NickNameDialog : BaseCenterDialog() {

    interface OnDialogListener {
        fun onConfirm(text: String)
    }

    var listener: OnDialogListener? = null
    /**
     * Must be set before initView for it to show in the field; null leaves the field as inflated.
     */
    var nickName: String? = null

    var binding: EditTextDialogBinding? = null

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_nick_name, null, false)

        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.cancel_btn
        val cancelBtn = ViewFinder.findChildViewById<AnimationButton>(R.id.cancel_btn, view)
        if (cancelBtn != null) {
            id = R.id.confirm_btn
            val confirmBtn = ViewFinder.findChildViewById<AnimationButton>(R.id.confirm_btn, view)
            if (confirmBtn != null) {
                id = R.id.et_nick_name
                val editText = ViewFinder.findChildViewById<AppCompatEditText>(R.id.et_nick_name, view)
                if (editText != null) {
                    id = R.id.til_name
                    // til_name and tv_name_tips must exist, but they are not kept.
                    if (ViewFinder.findChildViewById<TextInputLayout>(R.id.til_name, view) != null) {
                        id = R.id.tv_name_tips
                        if (ViewFinder.findChildViewById<TextView>(R.id.tv_name_tips, view) != null) {
                            val layout = view as ConstraintLayout
                            // the last argument tells the shared binding class which layout it holds
                            binding = EditTextDialogBinding(layout, cancelBtn, confirmBtn, editText, 2)
                            return layout
                        }
                    }
                }
            }
        }
        // For example, a missing confirm_btn leaves id at R.id.confirm_btn, which the message
        // names.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: View) {
        // button takes index 0 and button1 takes index 1.
        binding?.button?.setOnClickListener(NickNameDialogClickListener(this, 0))

        nickName?.let {
            binding?.editText?.setText(it)
        }

        binding?.button1?.setOnClickListener(NickNameDialogClickListener(this, 1))
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }
}
