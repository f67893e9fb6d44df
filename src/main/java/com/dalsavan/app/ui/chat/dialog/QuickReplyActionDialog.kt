/*
 * Shows a bottom dialog with edit, delete and cancel buttons. getRootView checks the three buttons
 * into a SharedViewBinding. initView then uses QuickReplyActionClickListener to wire edit to
 * onPrimaryAction, delete to onSecondaryAction and cancel to plain dismissal. The caller sets both
 * callbacks; the dialog reads no bundle and loads no data.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import bindings.SharedViewBinding
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R
import views.ViewFinder

class QuickReplyActionDialog : BaseBottomDialog() {

    lateinit var dialogBinding: SharedViewBinding

    /**
     * Either callback may stay null, and its button then only dismisses the dialog.
     */
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null

    /**
     * Buttons are checked in the order cancel, delete, edit, and the first missing one is named in
     * the exception. For example, a layout without edit_btn reports R.id.edit_btn. The root must
     * be a LinearLayoutCompat, or the cast throws.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_quick_reply_action, null, false)
        // id holds the last required child looked up, reported if it is missing
        var id = R.id.cancel_btn
        val cancelBtn = ViewFinder.findChild(R.id.cancel_btn, view) as TextView?
        if (cancelBtn != null) {
            id = R.id.delete_btn
            val deleteBtn = ViewFinder.findChild(R.id.delete_btn, view) as TextView?
            if (deleteBtn != null) {
                id = R.id.edit_btn
                val editBtn = ViewFinder.findChild(R.id.edit_btn, view) as TextView?
                if (editBtn != null) {
                    val root = view as LinearLayoutCompat
                    // 15 is the variant index of the shared binding
                    dialogBinding = SharedViewBinding(root, cancelBtn, deleteBtn, editBtn, 15)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(root: View) {
        // Action values 0, 2 and 1 match the listener's primary, secondary and cancel branches.
        dialogBinding.apply {
            (editBtn as TextView).setOnClickListener(QuickReplyActionClickListener(this@QuickReplyActionDialog, 0))
            (deleteBtn as TextView).setOnClickListener(QuickReplyActionClickListener(this@QuickReplyActionDialog, 2))
            (cancelBtn as TextView).setOnClickListener(QuickReplyActionClickListener(this@QuickReplyActionDialog, 1))
        }
    }

    override fun initData() {
    }

    override fun parseBundle(bundle: Bundle?) {
    }
}
