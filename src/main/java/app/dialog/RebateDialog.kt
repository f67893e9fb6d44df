/*
 * Non-cancelable centered dialog with a title and two buttons. getRootView inflates the rebate
 * layout, checks that the title, got-it and view-details views exist, and builds the binding that
 * initView then uses to attach a RebateClickListener to each button.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AnimationButtonsBinding
import views.ViewFinder
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class RebateDialog : BaseCenterDialog() {

    private lateinit var dialogBinding: AnimationButtonsBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        val view = inflater.inflate(R.layout.dialog_rebate, null, false)
        // Tracks the view that is looked up, so a missing one can be named in the error
        var missingId = R.id.title_tv
        // The title is only checked for presence; the binding keeps just the layout and the two
        // buttons.
        if ((ViewFinder.findChildViewById(R.id.title_tv, view) as TextView?) != null) {
            missingId = R.id.tv_got_it
            val gotItButton = ViewFinder.findChildViewById(R.id.tv_got_it, view) as AnimationButton?
            if (gotItButton != null) {
                missingId = R.id.tv_view_details
                val viewDetailsButton = ViewFinder.findChildViewById(R.id.tv_view_details, view) as AnimationButton?
                if (viewDetailsButton != null) {
                    val layout = view as ConstraintLayout
                    dialogBinding = AnimationButtonsBinding(layout, gotItButton, viewDetailsButton, 3)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun parseBundle(bundle: Bundle?) {}

    override fun initData() {}

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        // Mode 0 on got-it just dismisses; mode 1 on view-details opens the user-list page first
        // and then dismisses.
        dialogBinding.firstButton.setOnClickListener(RebateClickListener(this, 0))
        dialogBinding.secondButton.setOnClickListener(RebateClickListener(this, 1))
    }


}
