/*
 * A centered dialog that cannot be cancelled, holding a WhatsApp account field and one button.
 * getRootView checks for the field, the button and the title, then packs the first two into
 * binding. initData attaches DialogClickListener3 with action 1 to the button. model creates a
 * UserModel on the dialog's lifecycle the first time it is read.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeEditText
import layouts.DialogBindWhatsAppBinding
import views.ViewFinder

class BindWhatsAppDialog : BaseCenterDialog() {

    lateinit var binding: DialogBindWhatsAppBinding
    val model: UserModel by lazy { UserModel(lifecycle) }

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_bind_whatapp, parent, false)
        // The root is cast before any lookup, so a root of another type fails with a
        // ClassCastException instead of the missing-view error.
        val layout = view as ShapeConstraintLayout
        // Id reported when a required child view is missing
        var missingId = R.id.etWhatAppAccount
        val etWhatAppAccount = ViewFinder.findChildView<ShapeEditText>(R.id.etWhatAppAccount, view)
        if (etWhatAppAccount != null) {
            missingId = R.id.got_it_btn
            val gotItBtn = ViewFinder.findChildView<AnimationButton>(R.id.got_it_btn, view)
            if (gotItBtn != null) {
                missingId = R.id.tvTitle
                // tvTitle must exist but is not stored in the binding.
                if (ViewFinder.findChildView<TextView>(R.id.tvTitle, view) != null) {
                    binding = DialogBindWhatsAppBinding(layout, etWhatAppAccount, gotItBtn, 16)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(view: View) {
        // Back presses and outside taps are ignored, so the dialog stays open until code dismisses
        // it.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
    }

    /**
     * The button is wired here rather than in initView, which still needs binding to have been set
     * by getRootView.
     */
    override fun initData() {
        binding.gotItBtn.setOnClickListener(DialogClickListener3(this, 1))
    }

    override fun parseBundle(arguments: Bundle?) {

    }
}
