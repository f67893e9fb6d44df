/*
 * A confirmation dialog for clearing message history, with a close button, a confirm button and an
 * auto-clear check. initView loads the check's state from AppStatusStore. It then hands all three
 * views to DialogClickListener, which closes the dialog, runs onConfirm, or toggles and saves the
 * check. A caller sets onConfirm; when it is null, confirming just closes the dialog.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import screens.DialogMessageClearHistoryBinding
import app.repository.AppStatusStore
import views.ViewFinder

class ClearHistoryDialog : BaseCenterDialog() {

    /**
     * Receives the clicked confirm button and is invoked just before the dialog dismisses itself.
     */
    var onConfirm: ((View) -> Unit?)? = null

    lateinit var dialogBinding: DialogMessageClearHistoryBinding

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Inflated with a null parent, so the root gets no layout params generated from a
        // container.
        val view = inflater.inflate(R.layout.dialog_message_clear_history, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.close_btn
        val closeBtn = ViewFinder.findChildView<ImageButton>(R.id.close_btn, view)
        if (closeBtn != null) {
            missingId = R.id.confirm_btn
            val confirmBtn = ViewFinder.findChildView<AnimationButton>(R.id.confirm_btn, view)
            if (confirmBtn != null) {
                missingId = R.id.iv_check
                val ivCheck = ViewFinder.findChildView<ImageView>(R.id.iv_check, view)
                if (ivCheck != null) {
                    missingId = R.id.title_tv
                    // title_tv is only checked for presence and is not kept in the binding.
                    if (ViewFinder.findChildView<TextView>(R.id.title_tv, view) != null) {
                        dialogBinding = DialogMessageClearHistoryBinding(view as ConstraintLayout, closeBtn, confirmBtn, ivCheck, 17)
                        return dialogBinding.root as ConstraintLayout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The check reflects the stored auto_clear_conversation flag each time the view is set up, and
     * listener actions 0, 1 and 2 map to close, confirm and toggle.
     */
    override fun initView(view: View) {
        dialogBinding.ivCheck.isSelected =
            AppStatusStore.getInstance().getStore().decodeBool("auto_clear_conversation", false)
        dialogBinding.closeBtn.setOnClickListener(DialogClickListener(this, 0))
        dialogBinding.confirmBtn.setOnClickListener(DialogClickListener(this, 1))
        dialogBinding.ivCheck.setOnClickListener(DialogClickListener(this, 2))
    }

    override fun initData() {

    }

    override fun parseBundle(arguments: Bundle?) {

    }
}
