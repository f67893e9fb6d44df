/*
 * Shows a centered dialog with a single text field and two buttons, built from dialog_invitation.
 * getRootView checks each required child in order and wraps the buttons and the field in an
 * EditTextDialogBinding with layout code 1. That binding class is shared with the introduction and
 * nickname dialogs, which pass 0 and 2. initView then switches off outside-touch cancelling and
 * gives InvitationDialogClickListener the indices 0 and 1. No bundle data or initial text is read.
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

class InvitationDialog : BaseCenterDialog() {

    interface OnDialgoLinstener {
    }


    /**
     * Set only in getRootView; initView reaches the views through it, so a null binding leaves
     * both buttons without listeners.
     */
    var binding: EditTextDialogBinding? = null

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_invitation, null, false)

        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.cancel_btn
        val cancelBtn = ViewFinder.findChildViewById<AnimationButton>(R.id.cancel_btn, view)
        if (cancelBtn != null) {
            id = R.id.confirm_btn
            val confirmBtn = ViewFinder.findChildViewById<AnimationButton>(R.id.confirm_btn, view)
            if (confirmBtn != null) {
                id = R.id.et_invitation
                val editText = ViewFinder.findChildViewById<AppCompatEditText>(R.id.et_invitation, view)
                if (editText != null) {
                    id = R.id.til_invitation
                    // The input layout and the tips text are required but not stored.
                    if (ViewFinder.findChildViewById<TextInputLayout>(R.id.til_invitation, view) != null) {
                        id = R.id.tv_name_tips
                        if (ViewFinder.findChildViewById<TextView>(R.id.tv_name_tips, view) != null) {
                            val layout = view as ConstraintLayout
                            // the last argument tells the shared binding class which layout it holds
                            binding = EditTextDialogBinding(layout, cancelBtn, confirmBtn, editText, 1)
                            return layout
                        }
                    }
                }
            }
        }
        // For example, when et_invitation is absent, id is R.id.et_invitation and the message
        // names it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: View) {
        setDialogCanceledOnTouchOutside(false)

        // Indices 0 and 1 go to button and button1.
        binding?.button?.setOnClickListener(InvitationDialogClickListener(this, 0))

        binding?.button1?.setOnClickListener(InvitationDialogClickListener(this, 1))
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }
}
