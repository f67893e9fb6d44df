/*
 * A centered dialog that cannot be cancelled, shown with a single confirm button. getRootView
 * inflates its layout without a parent and checks that confirm_btn and title_tv exist, checking
 * confirm_btn first. A missing view throws a NullPointerException carrying its resource name.
 * initView attaches UpdateClickListener with code 13 to the button, and that is the only way out.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TrainingVideoCompleteDialogBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.ui.view.update.UpdateClickListener
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class TrainingVideoCompleteDialog : BaseCenterDialog() {

    lateinit var dialogBinding: TrainingVideoCompleteDialogBinding

    var onConfirm: ((Any?) -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {
    }


    override fun getRootView(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater
            .inflate(R.layout.dialog_training_video_complete, null, false)
        val confirmBtn = r2.a_2.e(R.id.confirm_btn, view) as AnimationButton?
        val titleTv =
            r2.a_2.e(R.id.title_tv, view) as TextView?
        if (confirmBtn != null) {
            if (titleTv != null) {
                // Only the root and the confirm button are stored. The title is checked but never
                // referenced afterwards.
                dialogBinding =
                    TrainingVideoCompleteDialogBinding(view as ConstraintLayout, confirmBtn, 1)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.title_tv))
                )
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.confirm_btn))
            )
        }
        return view
    }

    override fun initData() {}
    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // Code 13 identifies this dialog to UpdateClickListener, so changing it changes which
        // branch handles the confirm click.
        dialogBinding.confirmBtn.setOnClickListener(UpdateClickListener(this, 13))
    }
}
