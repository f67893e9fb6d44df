/*
 * Non-cancellable centred dialog telling the user they were signed out elsewhere; both of its
 * buttons lead to login. getRootView inflates the layout and builds the binding, initView wires
 * the buttons, and initData fills in the message. initView and initData reach binding only through
 * safe calls, so they do nothing unless getRootView has built it.
 */
package app.call.callbacks

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import databinding.KickOutBinding
import views.ViewFinder

class KickOutDialog : BaseCenterDialog() {
    /**
     * Stays null until getRootView finds all three views.
     */
    var binding: KickOutBinding? = null

    /**
     * 提示信息
     */
    var message: String? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_kickout, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.tv_cancel
        // Views are looked up in the order cancel, confirm, message, and id moves on before each
        // lookup, so the thrown exception names the first view that is missing.
        val cancelButton = ViewFinder.findChildViewById(R.id.tv_cancel, view) as AnimationButton?
        if (cancelButton != null) {
            id = R.id.tv_confirm
            val confirmButton = ViewFinder.findChildViewById(R.id.tv_confirm, view) as AnimationButton?
            if (confirmButton != null) {
                id = R.id.tv_message
                val messageView = ViewFinder.findChildViewById(R.id.tv_message, view) as TextView?
                if (messageView != null) {
                    // The root must be a ConstraintLayout; the binding is built only once all
                    // three views are found.
                    val layout = view as ConstraintLayout
                    binding = KickOutBinding(layout, cancelButton, confirmButton, messageView, 0)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: View) {
        // Outside taps and cancelling are both turned off, so the two buttons are the way out.
        setDialogCanceledOnTouchOutside(false)
        setDialogCancelable(false)
        binding?.cancelButton?.setOnClickListener(KickOutClickListener(this, 0))
        binding?.confirmButton?.setOnClickListener(KickOutClickListener(this, 1))
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // An empty or null message falls back to the kick_out_tip string; the string template
        // shows a null value as the text "null".
        val messageInfo = if (!message.isNullOrEmpty()) {
            message
        } else {
            context?.getString(R.string.kick_out_tip)
        }
        binding?.messageView?.text = "$messageInfo"
    }
}
