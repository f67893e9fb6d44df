/*
 * Centered confirmation dialog for deleting a quick reply. It inflates its layout and checks the
 * required views, then wires Cancel to close the dialog and Confirm to run the caller's
 * confirmAction and then close.
 */
package com.dalsavan.app.ui.view.quickreply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import databinding.QuickReplyDeleteBinding
import views.ViewFinder

class QuickReplyDeleteDialog : BaseCenterDialog() {
    private var binding: QuickReplyDeleteBinding? = null

    // 声明一个属性用于接收确认删除的操作
    var  confirmAction: (() -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_quick_reply_delete, null, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = R.id.tvCancel
        val tvCancel = ViewFinder.findChildViewById(R.id.tvCancel, view) as AnimationButton?
        if (tvCancel != null) {
            id = R.id.tvConfirm
            val tvConfirm = ViewFinder.findChildViewById(R.id.tvConfirm, view) as AnimationButton?
            if (tvConfirm != null) {
                id = R.id.tv_message
                // tv_message is only checked for presence, and the binding keeps just the root and
                // the two buttons.
                if ((ViewFinder.findChildViewById(R.id.tv_message, view) as TextView?) != null) {
                    val root = view as ConstraintLayout
                    binding = QuickReplyDeleteBinding(root, tvCancel, tvConfirm)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * binding is set only by getRootView, so this relies on that having run first. If binding is
     * null, no listeners are attached.
     */
    override fun initView(view: View) {
        binding?.apply {
            tvCancel.setOnClickListener {
                dismissDialog()
            }
            tvConfirm.setOnClickListener {
                // The action runs before dismissal, and a null confirmAction still closes the
                // dialog.
                confirmAction?.invoke()
                dismissDialog()
            }
        }
    }



    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {

    }

}
