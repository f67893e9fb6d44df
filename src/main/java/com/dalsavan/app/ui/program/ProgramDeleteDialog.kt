/*
 * Centered confirmation dialog for deleting a program. getRootView binds the cancel and confirm
 * buttons, parseBundle reads the program, and initView hands both buttons to DialogClickListener,
 * which sends the update and calls onConfirm on success.
 */
package com.dalsavan.app.ui.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AnimationButtonsBinding
import com.dalsavan.app.entity.Anchor
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class ProgramDeleteDialog : BaseCenterDialog() {
    var binding: AnimationButtonsBinding? = null

    var anchor: Anchor? = null

    /**
     * Set by the caller; invoked only after the delete request succeeds, not when the dialog
     * closes.
     */
    var onConfirm: (() -> Unit)? = null

    /**
     * firstButton is the cancel button and secondButton the confirm button; any missing view,
     * including the message text, throws with its resource name.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        var resId = R.layout.dialog_program_delete

        val viewGroup: View? = inflater.inflate(resId, null, false)
        val rootView = viewGroup as ConstraintLayout

        resId = R.id.tvCancel
        val firstButton = viewGroup.findViewById<AnimationButton>(resId)
        if (firstButton == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        resId = R.id.tvConfirm
        val secondButton = viewGroup.findViewById<AnimationButton>(resId)
        if (secondButton == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        resId = R.id.tv_message
        val thirdView = viewGroup.findViewById<TextView>(resId)
        if (thirdView == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        binding = AnimationButtonsBinding(rootView, firstButton, secondButton, 2)

        return rootView
    }

    override fun parseBundle(bundle: Bundle?) {
        val item = bundle?.getSerializable("program_item")
        // The bundle must contain program_item; a null entry makes this cast throw.
        anchor = item as Anchor
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        val binding = binding
        if (binding != null) {
            // Kind 0 marks the confirm path in DialogClickListener; any other kind only dismisses
            // the dialog.
            binding.secondButton.setOnClickListener(DialogClickListener(this, 0))
            binding.firstButton.setOnClickListener(DialogClickListener(this, 1))
        }
    }
}
