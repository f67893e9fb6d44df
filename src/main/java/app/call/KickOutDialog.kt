/*
 * A dialog that cannot be cancelled, shows a kick-out tip and sends the user to login. getRootView
 * inflates the layout and fills binding. initData and initView then use binding to set the message
 * text and to attach a LoginRedirectClickListener to each button.
 */
package app.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialogUnionConfirmBinding
import views.ViewFinder
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class KickOutDialog : BaseCenterDialog() {
    var tipMessage: String? = null
    var binding: DialogUnionConfirmBinding? = null

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_kickout, null, false)
        // missingId moves forward before each lookup, so the exception names the first view that
        // was not found. For example, if tv_cancel is present but tv_confirm is absent, the
        // exception reports tv_confirm.
        var missingId = R.id.tv_cancel
        val cancelButton = ViewFinder.findViewById(R.id.tv_cancel, view) as AnimationButton?
        if (cancelButton != null) {
            missingId = R.id.tv_confirm
            val confirmButton = ViewFinder.findViewById(R.id.tv_confirm, view) as AnimationButton?
            if (confirmButton != null) {
                missingId = R.id.tv_message
                val messageView = ViewFinder.findViewById(R.id.tv_message, view) as TextView?
                if (messageView != null) {
                    val root = view as ConstraintLayout
                    binding = DialogUnionConfirmBinding(root, cancelButton, confirmButton, messageView, 0)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initData() {
        // A null or empty tipMessage falls back to the kick_out_tip string. If the dialog has no
        // context at that point, message is null and the template shows the text "null".
        val message = tipMessage.let {
            if (tipMessage.isNullOrEmpty()) {
                context?.getString(R.string.kick_out_tip)
            } else {
                tipMessage
            }
        }
        binding?.tipsView?.text = "$message"
    }

    /**
     * binding is set only in getRootView. If it is still null here, no listeners are attached.
     */
    override fun initView(view: View) {
        setDialogCanceledOnTouchOutside(false)
        setDialogCancelable(false)
        binding?.cancelButton?.setOnClickListener(LoginRedirectClickListener(this, LoginRedirectClickListener.CANCEL))
        binding?.confirmButton?.setOnClickListener(LoginRedirectClickListener(this, LoginRedirectClickListener.CONFIRM))
    }

}
