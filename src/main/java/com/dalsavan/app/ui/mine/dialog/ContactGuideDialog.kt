/*
 * Guide dialog that only shows its inflated layout and closes when the OK text is tapped; its
 * width and height rates both return -1f to the base dialog.
 */
package com.dalsavan.app.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsavan.common.base.BaseNewDialog
import com.dalsavan.social.databinding.DialogContactGuideBinding

class ContactGuideDialog : BaseNewDialog() {
    private var binding: DialogContactGuideBinding? = null
    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogContactGuideBinding.inflate(inflater, null, false)
        return binding!!.root
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initView(view: View) {
        // If binding is still null, no listener is attached and the button does nothing.
        binding?.tvOk?.setOnClickListener {
            dismiss()
        }
    }
}
