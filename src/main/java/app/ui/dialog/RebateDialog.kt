/*
 * A centered dialog that cannot be cancelled and has two action buttons. getRootView inflates the
 * layout without a parent and checks the title and both buttons, throwing a NullPointerException
 * that names the first missing ID. It wraps the buttons in DialogBinding, and initView then wires
 * them through RebateDialogListener. Kind 0, the got-it button, closes the dialog. Kind 1, the
 * details button, opens the web page and then closes the dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DialogBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class RebateDialog : BaseCenterDialog() {

    lateinit var dialogBinding: DialogBinding

    override fun getRootView(inflater: LayoutInflater, group: ViewGroup?): View {
        //inflate the dialog xml
        val view = inflater.inflate(R.layout.dialog_rebate, null, false)
        //binding all views with id
        val titleTv = r2.a_2.e(R.id.title_tv, view) as TextView?
        val gotItTv = r2.a_2.e(R.id.tv_got_it, view) as AnimationButton?
        val viewDetailsTv = r2.a_2.e(R.id.tv_view_details, view) as AnimationButton?
        if (titleTv != null) {
            if (gotItTv != null) {
                if (viewDetailsTv != null) {
                    // The title is only checked for presence and is not stored. Got-it becomes
                    // firstButton and view-details becomes secondButton, which is the order
                    // initView relies on.
                    dialogBinding = DialogBinding(view as ConstraintLayout, gotItTv, viewDetailsTv,3)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_view_details)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_got_it)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title_tv)))
        }
        return view
    }

    override fun parseBundle(bundle: Bundle?) {}

    override fun initData() {}

    /**
     * Back presses and outside taps are blocked, so the two buttons are the only ways out.
     */
    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.firstButton.setOnClickListener(RebateDialogListener(this, 0))
        dialogBinding.secondButton.setOnClickListener(RebateDialogListener(this, 1))
    }
}
