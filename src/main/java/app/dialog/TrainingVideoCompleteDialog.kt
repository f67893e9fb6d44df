/*
 * Non-cancelable centered dialog with a title and one confirm button. getRootView inflates the
 * layout, checks the button and then the title, and keeps the button in a ButtonOnlyBinding;
 * initView passes its clicks to ClickDispatchListener along with this dialog and code 16.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ButtonOnlyBinding
import app.ui.listener.ClickDispatchListener
import views.ViewFinder
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class TrainingVideoCompleteDialog : BaseCenterDialog() {

    var callback:((Any?) -> Unit)? = null

    private lateinit var dialogBinding: ButtonOnlyBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_training_video_complete, null, false)
        // Tracks the view that is looked up, so a missing one can be named in the error
        var missingId = R.id.confirm_btn
        // If the button is missing the error names it; if only the title is missing, the title is
        // named.
        val confirmButton = ViewFinder.findChildViewById(R.id.confirm_btn, view) as AnimationButton?
        if (confirmButton != null) {
            missingId = R.id.title_tv
            if ((ViewFinder.findChildViewById(R.id.title_tv, view) as TextView?) != null) {
                // The title is not kept in the binding, and the root must be a ConstraintLayout or
                // the cast throws.
                val layout = view as ConstraintLayout
                dialogBinding = ButtonOnlyBinding(layout, confirmButton, 1)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initData() {}

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.button.setOnClickListener(ClickDispatchListener(this, 16))
    }
}
