/*
 * Bottom sheet that inflates the share layout and wraps its root and three buttons in a binding.
 * Each button is wired to a ShareDialogClickListener with its own action code. getRootView must
 * run before initView, because initView reads the lateinit binding that getRootView stores.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import bindings.ThreeViewBinding
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R

class ShareBottomDialog : BaseBottomDialog() {
    /**
     * Assigned in getRootView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ThreeViewBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_share, container, false)
        val binding = ThreeViewBinding(
            view as LinearLayout,
            view.findViewById(R.id.btn_cancel),
            view.findViewById(R.id.btn_share_default),
            view.findViewById(R.id.btn_share_income),
            22
        )
        this.binding = binding
        return view
    }

    override fun initData() {}

    override fun initView(view: View) {
        binding.apply {
            // Codes passed: 0 for the default share button, 1 for the income button, 2 for cancel.
            btnShareDefault.setOnClickListener(ShareDialogClickListener(this@ShareBottomDialog, 0))
            btnShareIncome.setOnClickListener(ShareDialogClickListener(this@ShareBottomDialog, 1))
            btnCancel.setOnClickListener(ShareDialogClickListener(this@ShareBottomDialog, 2))
        }
    }

    override fun parseBundle(bundle: Bundle?) {}
}
