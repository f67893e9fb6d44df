/*
 * A centered dialog that cannot be cancelled and has one confirm button. getRootView inflates the
 * layout without a parent and requires confirm_btn and title_tv, throwing a NullPointerException
 * that names whichever is missing. Only the button goes into TestPassedDialogBinding. initView
 * attaches UpdateClickListener with code 12, so that listener decides what confirming does.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TestPassedDialogBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.ui.view.update.UpdateClickListener
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class TestPassedDialog : BaseCenterDialog() {

    lateinit var dialogBinding: TestPassedDialogBinding

    override fun parseBundle(bundle: Bundle?) {
    }


    override fun getRootView(inflater: LayoutInflater, group: ViewGroup?): View {
        //inflate the dialog xml
        val view = inflater.inflate(R.layout.dialog_test_passed,null,false)
        //binding all views with id
        val confirmBtn = r2.a_2.e(R.id.confirm_btn, view) as AnimationButton?
        val titleTv = r2.a_2.e(R.id.title_tv, view) as TextView?
        if (confirmBtn != null) {
            if (titleTv != null) {
                // title_tv is checked only for presence. The binding holds the root and the
                // confirm button.
                dialogBinding = TestPassedDialogBinding(view as ConstraintLayout, confirmBtn,1)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title_tv)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.confirm_btn)))
        }
        return view
    }

    override fun initData() {}
    override fun initView(view: View) {
        // Back presses and outside taps cannot close the dialog, so the confirm listener is the
        // only exit.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.confirmBtn.setOnClickListener(UpdateClickListener(this, 12))
    }
}
