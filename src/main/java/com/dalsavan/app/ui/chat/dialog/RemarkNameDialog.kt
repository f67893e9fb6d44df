/*
 * Centered dialog for editing a remark name. getRootView inflates the layout and packs its four
 * required views into dialogBinding. initView then attaches a RemarkNameTextWatcher to the edit
 * field and gives the cancel and confirm buttons RemarkNameClickListener codes 0 and 1, each
 * holding this dialog. The caller sets callback before showing, as UserMoreFuncClickListener does.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsavan.app.ui.mine.UserDataRemarkListener
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import app.render.FourViewBinding
import views.ViewFinder as ChildViews

class RemarkNameDialog : BaseCenterDialog() {

    /**
     * Set in getRootView and read in initView, so initView must come after it.
     */
    lateinit var dialogBinding: FourViewBinding
    /**
     * Not read in this class; the watcher and click listeners hold the dialog and can reach it.
     */
    var callback: UserDataRemarkListener? = null

    /**
     * Stops at the first missing child and names it in the exception. The root must be a
     * LinearLayout, or the cast throws.
     */
    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_remark_name, null, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.cancel_btn
        val cancelButton = ChildViews.findChild(R.id.cancel_btn, view) as AnimationButton?
        if (cancelButton != null) {
            id = R.id.confirm_btn
            val confirmButton = ChildViews.findChild(R.id.confirm_btn, view) as AnimationButton?
            if (confirmButton != null) {
                id = R.id.edit_num_tv
                val editNumText = ChildViews.findChild(R.id.edit_num_tv, view) as TextView?
                if (editNumText != null) {
                    id = R.id.remark_name_edit
                    val remarkNameEdit = ChildViews.findChild(R.id.remark_name_edit, view) as EditText?
                    if (remarkNameEdit != null) {
                        val root = view as LinearLayout
                        // Argument order decides which slot initView reads: fourth must hold an
                        // EditText, first and second AnimationButtons.
                        dialogBinding = FourViewBinding(root, cancelButton, confirmButton, editNumText, remarkNameEdit, 12)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Nothing is loaded here; the dialog works only from its views and callback.
     */
    override fun initData() {

    }

    override fun initView(view: View) {
        (dialogBinding.fourth as EditText).addTextChangedListener(RemarkNameTextWatcher(this))

        (dialogBinding.first as AnimationButton).setOnClickListener(
            RemarkNameClickListener(this, 0)
        )
        (dialogBinding.second as AnimationButton).setOnClickListener(
            RemarkNameClickListener(this, 1)
        )
    }

    /**
     * Arguments are ignored.
     */
    override fun parseBundle(bundle: Bundle?) {
    }

    interface RemarkNameListener {
    }
}
