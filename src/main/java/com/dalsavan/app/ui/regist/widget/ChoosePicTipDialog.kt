/*
 * Centred, non-cancellable prompt with two buttons. getRootView inflates the layout, checks that
 * four views exist and builds the binding from the two buttons. initView then wires the first
 * button to a plain dismiss, and the second to listener.onConfirm() followed by a dismiss, both
 * through ChoosePicTipClickListener.
 */
package com.dalsavan.app.ui.regist.widget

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
import views.ViewFinder

/**
 * @desc:选择图片提示框
 */
class ChoosePicTipDialog : BaseCenterDialog() {

    /**
     * Null until getRootView succeeds. initView reads it only through safe calls.
     */
    var binding: AnimationButtonsBinding? = null

    /**
     * Set by the caller before the confirm tap. If it is null, confirm only dismisses the dialog.
     */
    var listener: OnConfirmListener? = null

    override fun parseBundle(arguments: Bundle?) {

    }

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_choose_pic_tip, null, false)
        // 逐个查找必需控件，缺失时抛出异常
        var id = R.id.tv_cancel
        // id is moved ahead of each lookup, so the exception below names the first view that was
        // not found.
        val cancelButton = ViewFinder.findChildViewById(R.id.tv_cancel, view) as AnimationButton?
        if (cancelButton != null) {
            id = R.id.tv_confirm
            val confirmButton = ViewFinder.findChildViewById(R.id.tv_confirm, view) as AnimationButton?
            if (confirmButton != null) {
                id = R.id.tv_message
                // The message and title only have to exist. The binding does not keep them.
                if ((ViewFinder.findChildViewById(R.id.tv_message, view) as TextView?) != null) {
                    id = R.id.tv_title
                    if ((ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                        val layout = view as ConstraintLayout
                        binding = AnimationButtonsBinding(layout, cancelButton, confirmButton, 0)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(v: View) {
        //不可手动取消
        setDialogCanceledOnTouchOutside(false)
        setDialogCancelable(false)
        // With from 0, the listener only dismisses the dialog. With any other value, it calls
        // onConfirm and then dismisses.
        binding?.firstButton?.setOnClickListener(ChoosePicTipClickListener(this, 0))
        binding?.secondButton?.setOnClickListener(ChoosePicTipClickListener(this, 1))
    }

    override fun initData() {

    }


    interface OnConfirmListener {
        fun onConfirm()
    }

}
