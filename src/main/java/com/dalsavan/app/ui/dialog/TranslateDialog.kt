/*
 * Centered dialog that renders an HTML message from the "errorMsg" argument and offers close and
 * confirm buttons. getRootView inflates the layout and builds DialogTaskLimitBinding by hand,
 * throwing NullPointerException that names the first required child it cannot find. initView hides
 * the soft keyboard, then wires close to dismiss. Confirm invokes callback with null before
 * dismissing, and the title is set from the parsed HTML. callback is assigned by the caller; when
 * it is null, confirm only dismisses.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.DialogTaskLimitBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import views.ViewFinder

class TranslateDialog : BaseCenterDialog() {
    /**
     * Called with null on confirm; whatever it returns is ignored.
     */
    var callback: ((Any?) -> Unit?)? = null
    var errorMsg: String? = null

    lateinit var dialogBinding: DialogTaskLimitBinding
    override fun getRootView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        // Inflated with a null parent, so the root's layout_* attributes from the XML are not
        // resolved against a container.
        val view = inflater.inflate(R.layout.dialog_task_limit, null, false)
        // Tracks the id looked up last so a missing view can be reported
        var id = R.id.close_btn
        val closeBtn = ViewFinder.findChildViewById(R.id.close_btn, view) as ImageButton?
        if (closeBtn != null) {
            id = R.id.confirm_btn
            val confirmBtn = ViewFinder.findChildViewById(R.id.confirm_btn, view) as AnimationButton?
            if (confirmBtn != null) {
                id = R.id.ivTranslateBtn
                val ivTranslateBtn = ViewFinder.findChildViewById(R.id.ivTranslateBtn, view) as ImageView?
                if (ivTranslateBtn != null) {
                    id = R.id.title_tv
                    val titleTv = ViewFinder.findChildViewById(R.id.title_tv, view) as TextView?
                    if (titleTv != null) {
                        dialogBinding = DialogTaskLimitBinding(
                            view as ConstraintLayout,
                            closeBtn,
                            confirmBtn,
                            ivTranslateBtn,
                            titleTv,
                            2
                        )
                        return dialogBinding.root
                    }
                }
            }
        }
        // id names the lookup that failed. For example, a missing confirm_btn yields
        // R.id.confirm_btn in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun parseBundle(bundle: Bundle?) {
        // errorMsg stays null when the bundle or the key is absent.
        errorMsg = bundle?.getString("errorMsg")
    }

    override fun initView(view: View?) {
        KeyBoardUtil.hideKeyboardFromActivity(activity)

        dialogBinding.closeBtn.setOnClickListener {
            dismiss()
        }
        dialogBinding.confirmBtn.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            callback?.invoke(null)
            dismiss()
        }

        // Tags in errorMsg, such as bold markup, become styled spans in the title text instead of
        // literal characters.
        val htmlToSpanned = Html.fromHtml(this.errorMsg, 0)
        dialogBinding.titleTv.text = htmlToSpanned

        dialogBinding.ivTranslateBtn.setOnClickListener {
        }
    }

    override fun initData() {

    }

}
