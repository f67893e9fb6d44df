/*
 * Shows a centered two-button dialog whose tip text is str_confirm_union formatted with the
 * union's name. unionData must be set before initView, which reads it only once. Cancel and
 * confirm get ConfirmClickListener indices 0 and 1.
 */
package com.dalsavan.app.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsavan.app.entity.UnionData
import com.dalsavan.common.LogUtils
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import app.ui.binding.DialogUnionConfirmBinding

class UnionConfirmDialog : BaseCenterDialog() {

    interface OnDialgoLinstener {
        fun onConfirm(data : UnionData?)
        fun cancel()
    }

    var listener: OnDialgoLinstener? = null

    @JvmField
    var unionData: UnionData? = null

    var binding: DialogUnionConfirmBinding? = null

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        return DialogUnionConfirmBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    fun setUnionData(data : UnionData?) {
        unionData = data
        LogUtils.log("${unionData?.name}")
    }

    override fun initView(view: View) {
        setDialogCanceledOnTouchOutside(false)

        // If unionData or its name is null, null is passed as the format argument.
        binding?.tipsView?.text = context?.getString(R.string.str_confirm_union, unionData?.name)

        binding?.cancelButton?.setOnClickListener(ConfirmClickListener(this, 0))
        binding?.confirmButton?.setOnClickListener(ConfirmClickListener(this, 1))
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }

}
