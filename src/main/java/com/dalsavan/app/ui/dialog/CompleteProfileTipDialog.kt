/*
 * Centered, non-cancelable tip dialog that asks the user to complete a profile. getRootView
 * inflates the layout and binds its views by hand into dialogBinding, and initView then wires them
 * to CompleteProfileClickListener. initData requests completion info through UserModel with a
 * CompleteProfileInfoObserver. dialogBinding is assigned only in getRootView, so reading it before
 * that throws UninitializedPropertyAccessException.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IntimacyButtonBinding
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import views.ViewFinder

class CompleteProfileTipDialog : BaseCenterDialog() {

    private val model: UserModel by lazy { UserModel(null) }

    lateinit var dialogBinding: IntimacyButtonBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_complete_profile_tip, null, false)
        // id always holds the view being looked up, so a failed lookup makes the exception name
        // that view, e.g. a missing title_tv leaves id at R.id.title_tv.
        var id = R.id.confirm_btn
        val button = ViewFinder.findChildViewById(R.id.confirm_btn, view) as AnimationButton?
        if (button != null) {
            id = R.id.iv_close
            val ivClose = ViewFinder.findChildViewById(R.id.iv_close, view) as ImageView?
            if (ivClose != null) {
                id = R.id.title_tv
                val titleTv = ViewFinder.findChildViewById(R.id.title_tv, view) as TextView?
                if (titleTv != null) {
                    id = R.id.tv_desc
                    val tvDesc = ViewFinder.findChildViewById(R.id.tv_desc, view) as TextView?
                    if (tvDesc != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val layout = view as ConstraintLayout
                        dialogBinding = IntimacyButtonBinding(layout, button, ivClose, titleTv, tvDesc, 0)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        model.getCompleteInfo(9024, CompleteProfileInfoObserver(this))
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(view: View) {
        // Back presses and outside taps do not close the dialog, so closing is left to the click
        // listeners.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        KeyBoardUtil.hideKeyboardFromActivity(activity)

        dialogBinding.icon.setOnClickListener(CompleteProfileClickListener(this, 0))
        dialogBinding.button.setOnClickListener(CompleteProfileClickListener(this, 1))
    }
}
