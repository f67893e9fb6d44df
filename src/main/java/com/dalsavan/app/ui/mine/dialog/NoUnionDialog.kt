/*
 * Shows a centered two-button dialog whose tip text is str_no_union, reusing the union confirm
 * binding. The binding is inflated in getRootView and kept for initView. initView switches off
 * outside-touch cancelling, sets the text and gives NoUnionDialogClickListener index 0 for cancel
 * and index 1 for confirm.
 */
package com.dalsavan.app.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import app.ui.binding.DialogUnionConfirmBinding

class NoUnionDialog : BaseCenterDialog() {

    interface OnDialgoLinstener {
        fun onConfirm()
        fun cancel()
    }

    var listener: OnDialgoLinstener? = null

    var binding: DialogUnionConfirmBinding? = null

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // Keeps the binding before returning its root, so initView can reach the views.
        return DialogUnionConfirmBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun initView(view: View) {
        setDialogCanceledOnTouchOutside(false)

        binding?.tipsView?.setText(getString(R.string.str_no_union))

        binding?.cancelButton?.setOnClickListener(NoUnionDialogClickListener(this, 0))
        binding?.confirmButton?.setOnClickListener(NoUnionDialogClickListener(this, 1))
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }

}
