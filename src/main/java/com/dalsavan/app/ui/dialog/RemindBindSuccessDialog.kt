/*
 * Shows a centered dialog whose only action is its confirm button, with cancel and outside-touch
 * cancel both turned off. getRootView requires the confirm button and the title and keeps only the
 * button in binding. initView wires the button to DialogClickListener3 type 7, which runs
 * confirmCallback if one is set and then dismisses. A caller that needs to react to the
 * confirmation assigns confirmCallback before the click.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ButtonOnlyBinding
import views.ViewFinder as ViewLookup
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class RemindBindSuccessDialog : BaseCenterDialog() {

    lateinit var binding: ButtonOnlyBinding

    /**
     * If this is left null, a confirm click only dismisses the dialog, because the listener
     * invokes it through a safe call.
     */
    var confirmCallback: (() -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_remind_bind_success, container, false)
        // id of the first required child that is missing, reported in the exception below
        var missingId = R.id.confirm_btn
        val confirmBtn = ViewLookup.findChildViewById(R.id.confirm_btn, view) as AnimationButton?
        if (confirmBtn != null) {
            missingId = R.id.title_tv
            if ((ViewLookup.findChildViewById(R.id.title_tv, view) as TextView?) != null) {
                val layout = view as ConstraintLayout
                binding = ButtonOnlyBinding(layout, confirmBtn, 0)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        binding.button.setOnClickListener(DialogClickListener3(this, 7))
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }

}
