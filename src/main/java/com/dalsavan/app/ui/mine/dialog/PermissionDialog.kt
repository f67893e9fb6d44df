/*
 * Builds a centered dialog from a layout that must contain four child views, keeping its two
 * buttons in a binding. initView then gives each button a SettingsDialogClickListener tagged 0 or
 * 1. binding stays null until getRootView succeeds; the safe calls in initView skip wiring while
 * it is null.
 */
package com.dalsavan.app.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AnimationButtonsBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

class PermissionDialog : BaseCenterDialog() {

    private var binding: AnimationButtonsBinding? = null

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_permission, null, false)
        // 记录当前查找的控件ID，缺失时用于报错
        var missingId = R.id.cancel_btn
        val cancelBtn = ViewLookup.findChildViewById(R.id.cancel_btn, view) as AnimationButton?
        if (cancelBtn != null) {
            missingId = R.id.confirm_btn
            val confirmBtn = ViewLookup.findChildViewById(R.id.confirm_btn, view) as AnimationButton?
            if (confirmBtn != null) {
                missingId = R.id.tv_tips
                // tv_tips and tv_title are only checked for presence and are not kept in the
                // binding.
                if ((ViewLookup.findChildViewById(R.id.tv_tips, view) as TextView?) != null) {
                    missingId = R.id.tv_title
                    if ((ViewLookup.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                        // The cast needs the inflated layout's root to be a ConstraintLayout, or a
                        // ClassCastException is thrown.
                        val root = view as ConstraintLayout
                        binding = AnimationButtonsBinding(root, cancelBtn, confirmBtn, 1)
                        return root
                    }
                }
            }
        }
        // missingId names the first lookup that failed. For example, it is confirm_btn when
        // cancel_btn was found but confirm_btn was not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(view: View) {
        // Touches outside the dialog do not cancel it, so it closes only through the button
        // handlers.
        setDialogCanceledOnTouchOutside(false)
        // Both buttons use the same listener class, and the type argument 0 or 1 tells them apart.
        binding?.firstButton?.setOnClickListener(SettingsDialogClickListener(this, 0))
        binding?.secondButton?.setOnClickListener(SettingsDialogClickListener(this, 1))
    }

    override fun initData() {

    }

}
