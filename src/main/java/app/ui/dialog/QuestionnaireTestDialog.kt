/*
 * A priority dialog that takes part in a DialogChain. It shows the tips text from NeedExamine and
 * offers a help center button and a start-test button. The chain hands itself over through
 * setChain, which stores it and calls showIfNeeded with the chain's activity. The dialog is shown
 * only when needExamine.needCheck is true; otherwise the chain proceeds at once. Once shown,
 * dismissing the dialog is what advances the chain, so needExamine must be set before setChain is
 * called.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.KickOutBinding
import com.dalsavan.app.entity.NeedExamine
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BasePriorityDialog
import com.dalsavan.common.dialogchain.DialogChain
import com.dalsavan.social.R

class QuestionnaireTestDialog : BasePriorityDialog() {

    /**
     * Assigned in getRootView, so initView and the click listeners depend on getRootView having
     * run first.
     */
    lateinit var binding: KickOutBinding

    var videoUrl: String? = null

    var needExamine: NeedExamine? = null

    override fun getRootView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater
            .inflate(R.layout.dialog_questionnaire_test, group, false)
        // Each required child is looked up, and a missing one throws a NullPointerException that
        // names its resource, checked in the order help center, start test, then title.
        val helpCenterTv = r2.a_2.e(R.id.tv_help_center, view) as AnimationButton?
        val startTestTv = r2.a_2.e(R.id.tv_start_test, view) as AnimationButton?
        val titleTv = r2.a_2.e(R.id.tv_title, view) as TextView?
        if (helpCenterTv != null) {
            if (startTestTv != null) {
                if (titleTv != null) {
                    binding = KickOutBinding(
                        view as ConstraintLayout,
                        helpCenterTv,
                        startTestTv,
                        titleTv,
                        1
                    )
                    return view
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_title)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_start_test)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_help_center)))
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        // The dialog cannot be closed by the back key or by an outside tap, so the chain only
        // advances when a button or the code dismisses it.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // Copies the video URL here so that DialogClickListener kind 1 can read it from the
        // dialog.
        this.videoUrl = this.needExamine?.videoUrl
        val tipText = this.needExamine?.tipsText
        binding.tvTitle.text = tipText
        binding.tvHelpCenter.setOnClickListener(DialogClickListener(this, 0))
        binding.tvStartTest.setOnClickListener(DialogClickListener(this, 1))
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, so a shown dialog always hands control to the next dialog in
        // the chain.
        chain?.proceed()
    }

    fun showIfNeeded(parent: Context) {

        // If either the chain or needExamine is null, nothing is shown and the chain is not
        // advanced.
        if (this.chain != null && needExamine != null) {
            val done = needExamine
            if (done?.needCheck == true) {
                showDialog(parent, null)
            } else {
                chain?.proceed()
            }
        }
    }

    override fun setChain(chain1: DialogChain) {
        chain = chain1
        showIfNeeded(chain1.activity as Context)
    }
}
