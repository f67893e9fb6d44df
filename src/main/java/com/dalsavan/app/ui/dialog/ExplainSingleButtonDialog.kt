/*
 * Shows a centered dialog with a title, content text and a confirm label. getRootView inflates the
 * layout, finds five child views, throws if any is missing, and stores them in a LayoutBindings.
 * initView and ExplainDialogClickListener both reach those views through dialogBinding. initView
 * copies title, content and confirmText into the views once, so values set after that do not reach
 * the screen.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.ui.binding.LayoutBindings
import com.dalsavan.common.AppUtils
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import views.ViewFinder

class ExplainSingleButtonDialog : BaseCenterDialog() {

    class Args {
        var title = ""
        var content = ""
    }

    /**
     * Assigned in getRootView; because it is lateinit, reading it before that throws, so initView
     * must run after getRootView.
     */
    lateinit var dialogBinding: LayoutBindings

    var title = ""
    var content = ""
    var confirmText = ""

    /**
     * Built on first access from the app locale as language-country, e.g. English in the US gives
     * en-US. It is then cached, so a later locale change is not picked up. It is passed to
     * TranslateUtils.translate.
     */
    val localeTag by lazy {
        val locale = AppUtils.getLocale()
        "${locale.language}-${locale.country}"
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = inflater.inflate(R.layout.dialog_explain_single_button, container, false)
        val closeBtn = ViewFinder.findChildViewById(R.id.close_btn, v) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.close_btn))
        val confirmBtn = ViewFinder.findChildViewById(R.id.confirm_btn, v) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.confirm_btn))
        val contentTv = ViewFinder.findChildViewById(R.id.content_tv, v) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.content_tv))
        val titleTv = ViewFinder.findChildViewById(R.id.title_tv, v) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.title_tv))
        val translateBtn = ViewFinder.findChildViewById(R.id.translate_btn, v) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.translate_btn))
        // The layout root must be a ShapeConstraintLayout, or this cast throws.
        val layout = v as ShapeConstraintLayout
        // The views are kept as ordinal slots (secondaryView, tertiaryView and so on), and the
        // rest of the dialog addresses them only by those names.
        dialogBinding = LayoutBindings(layout, closeBtn, confirmBtn, contentTv, titleTv, translateBtn)
        return layout
    }

    override fun initView(view: View) {
        (dialogBinding.quaternaryView as TextView).setText(title)
        (dialogBinding.tertiaryView as TextView).setText(content)
        // An empty confirmText falls back to the confirm string resource, and with no context the
        // label is null.
        val confirm = if (confirmText.isNotEmpty()) confirmText else context?.getString(R.string.confirm)

        (dialogBinding.senaryView as TextView).setText(confirm)

        // Modes 0, 1 and 2 dismiss the dialog, and mode 3 translates whatever tertiaryView
        // currently shows.
        dialogBinding.tertiaryView.setOnClickListener(ExplainDialogClickListener(this, 0))
        dialogBinding.senaryView.setOnClickListener(ExplainDialogClickListener(this, 1))
        dialogBinding.secondaryView.setOnClickListener(ExplainDialogClickListener(this, 2))
        dialogBinding.quinaryView.setOnClickListener(ExplainDialogClickListener(this, 3))
    }

    override fun initData() {
    }

}
