/*
 * Bottom dialog offering two share options and a cancel button. getRootView inflates the layout,
 * checks each required view and stores them in binding. initView then attaches a
 * ShareDialogClickListener to each, with types 0, 1 and 2, which that listener maps to the two
 * poster variants and to plain dismissal.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import bindings.ThreeViewBinding
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R
import views.ViewFinder

class ShareDialog : BaseBottomDialog() {

    /**
     * Set only in getRootView; initView depends on it being assigned.
     */
    lateinit var binding: ThreeViewBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_share, container, false)
        // id of the view that was not found, reported in the exception below
        var missingId = R.id.btn_cancel
        val btnCancel = ViewFinder.findById(R.id.btn_cancel, view) as TextView?
        if (btnCancel != null) {
            // missingId moves ahead of each lookup so the exception names the first view not
            // found.
            missingId = R.id.btn_share_default
            val btnShareDefault = ViewFinder.findById(R.id.btn_share_default, view) as TextView?
            if (btnShareDefault != null) {
                missingId = R.id.btn_share_income
                val btnShareIncome = ViewFinder.findById(R.id.btn_share_income, view) as LinearLayout?
                if (btnShareIncome != null) {
                    // Throws ClassCastException if the layout root is not a LinearLayout.
                    val root = view as LinearLayout
                    binding = ThreeViewBinding(root, btnCancel, btnShareDefault, btnShareIncome, 22)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initData() {

    }

    override fun initView(view: View) {
        binding.btnShareDefault.setOnClickListener(ShareDialogClickListener(this, 0))
        binding.btnShareIncome.setOnClickListener(ShareDialogClickListener(this, 1))
        binding.btnCancel.setOnClickListener(ShareDialogClickListener(this, 2))
    }
}
