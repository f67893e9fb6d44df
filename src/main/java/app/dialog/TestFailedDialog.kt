/*
 * Non-cancelable centered dialog with a title, a help-center button and a start-test button.
 * getRootView inflates the layout, verifies the title and both buttons in that order, and stores
 * the buttons in an AnimationButtonsBinding; initView then hands each button's clicks to a
 * listener chosen by a numeric code.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.handlers.ActionClickListener
import app.ui.binding.AnimationButtonsBinding
import app.ui.listener.ClickDispatchListener
import views.ViewFinder
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class TestFailedDialog : BaseCenterDialog() {

    var callback:((Any?) -> Unit)?=null

    private lateinit var dialogBinding: AnimationButtonsBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated with a null parent, unlike QuestionnaireTestDialog, which passes its container.
        val view = inflater.inflate(R.layout.dialog_test_failed, null, false)
        // Tracks the view that is looked up, so a missing one can be named in the error
        var missingId = R.id.title_tv
        // A missing title, help-center or start-test view throws, naming the first one found
        // absent.
        if ((ViewFinder.findChildViewById(R.id.title_tv, view) as TextView?) != null) {
            missingId = R.id.tv_help_center
            val helpCenterButton = ViewFinder.findChildViewById(R.id.tv_help_center, view) as AnimationButton?
            if (helpCenterButton != null) {
                missingId = R.id.tv_start_test
                val startTestButton = ViewFinder.findChildViewById(R.id.tv_start_test, view) as AnimationButton?
                if (startTestButton != null) {
                    val layout = view as ConstraintLayout
                    dialogBinding = AnimationButtonsBinding(layout, helpCenterButton, startTestButton, 4)
                    return layout
                }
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
        // The help-center button goes to ActionClickListener, which is not given this dialog,
        // while the start-test button's ClickDispatchListener receives the dialog itself.
        dialogBinding.firstButton.setOnClickListener(ActionClickListener(12))
        dialogBinding.secondButton.setOnClickListener(ClickDispatchListener(this, 14))
    }
}
