/*
 * Dialog that takes part in a DialogChain: intercept stores the chain, then either shows this
 * questionnaire prompt or passes straight on, depending on NeedExamine.needCheck. getRootView
 * inflates the layout and builds the binding, which initView then fills with the tips text and two
 * click listeners. When the dialog is dismissed the chain proceeds, so showing it holds back the
 * rest of the chain until it closes. needExamine must be set before intercept runs, since nothing
 * proceeds without it.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialogUnionConfirmBinding
import views.ViewFinder
import com.dalsavan.app.entity.NeedExamine
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BasePriorityDialog
import com.dalsavan.common.dialogchain.DialogChain
import com.dalsavan.social.R

class QuestionnaireTestDialog : BasePriorityDialog() {

    var videoUrl: String? = null
    var needExamine: NeedExamine? = null

    /**
     * Does nothing at all, not even proceeding, when needExamine or the chain is null; otherwise
     * needCheck true shows the dialog and false or null continues the chain.
     */
    fun proceedWithExamine(context: Context) {
        needExamine?.let {
            chain?.let {
                if (needExamine?.needCheck == true) {
                    showDialog(context, null)
                } else {
                    chain?.proceed()
                }
            }
        }
    }

    private lateinit var binding: DialogUnionConfirmBinding

    /**
     * Views are checked in the order help center, start test, title; the first one absent names
     * the error, and the root must be a ConstraintLayout or the cast throws.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_questionnaire_test, container, false)
        // Tracks the view that is looked up, so a missing one can be named in the error
        var missingId = R.id.tv_help_center
        val helpCenterButton = ViewFinder.findChildViewById(R.id.tv_help_center, view) as AnimationButton?
        if (helpCenterButton != null) {
            missingId = R.id.tv_start_test
            val startTestButton = ViewFinder.findChildViewById(R.id.tv_start_test, view) as AnimationButton?
            if (startTestButton != null) {
                missingId = R.id.tv_title
                val titleView = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                if (titleView != null) {
                    val layout = view as ConstraintLayout
                    binding = DialogUnionConfirmBinding(layout, helpCenterButton, startTestButton, titleView, 1)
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
        videoUrl = needExamine?.videoUrl
        binding.tipsView.text = needExamine?.tipsText
        // cancelButton, built from the help-center view, opens the help-center page, while
        // confirmButton, built from the start-test view, plays the training video; neither click
        // dismisses the dialog.
        binding.cancelButton.setOnClickListener(
            TrainingDialogClickListener(
                this,
                0
            )
        )
        binding.confirmButton.setOnClickListener(
            TrainingDialogClickListener(
                this,
                1
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        chain?.proceed()
    }

    override fun intercept(chain: DialogChain) {
        this.chain = chain
        proceedWithExamine(chain.activity as Context)
    }
}
