/*
 * A centered dialog that cannot be cancelled and has two buttons. getRootView inflates the layout
 * without a parent and requires the title, tv_help_center and tv_start_test, throwing a
 * NullPointerException that names the first one missing. initView then attaches DismissAction(1)
 * to the first button and UpdateClickListener with code 11 to the second. The dialog can only
 * close through those listeners.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DialogBinding
import app.ui.callback.DismissAction
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.ui.view.update.UpdateClickListener
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class TestFailedDialog : BaseCenterDialog() {

    lateinit var dialogBinding: DialogBinding

    var onConfirm: ((Any?) -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, group: ViewGroup?): View {
        //inflate the dialog xml
        val view = inflater.inflate(R.layout.dialog_test_failed,null,false)
        //binding all views with id
        val titleTv = r2.a_2.e(R.id.title_tv, view) as TextView?
        val gotItTv = r2.a_2.e(R.id.tv_help_center, view) as AnimationButton?
        val viewDetailsTv = r2.a_2.e(R.id.tv_start_test, view) as AnimationButton?
        if (titleTv != null) {
            if (gotItTv != null) {
                if (viewDetailsTv != null) {
                    // Despite the local names, firstButton is tv_help_center and secondButton is
                    // tv_start_test. The title is checked but not kept in the binding.
                    dialogBinding = DialogBinding(view as ConstraintLayout, gotItTv, viewDetailsTv,4)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_start_test)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_help_center)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title_tv)))
        }
        return view
    }

    override fun initData() {}
    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.firstButton.setOnClickListener(DismissAction(1))
        // Code 11 is the value that tells UpdateClickListener which dialog it is serving, so it
        // must match what that listener expects.
        dialogBinding.secondButton.setOnClickListener(UpdateClickListener(this, 11))
    }
}
