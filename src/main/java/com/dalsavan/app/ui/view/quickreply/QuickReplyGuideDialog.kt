/*
 * Guide dialog for quick replies. It inflates a layout, checks that the arrow and two images, the
 * tip text and the OK view all exist, and closes when the bound text view is tapped.
 */
package com.dalsavan.app.ui.view.quickreply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.common.base.BaseNewDialog
import com.dalsavan.social.R
import app.ui.binding.TextOnlyBinding
import views.ViewFinder

class QuickReplyGuideDialog : BaseNewDialog() {
    private var binding: TextOnlyBinding? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.layout_quick_reply_guide, null, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = R.id.ivArrow
        // ivArrow, ivOneKiss and tvGuideTips are only checked for presence, and the binding keeps
        // the root and tvOk.
        if ((ViewFinder.findChildViewById(R.id.ivArrow, view) as ImageView?) != null) {
            id = R.id.ivOneKiss
            if ((ViewFinder.findChildViewById(R.id.ivOneKiss, view) as ImageView?) != null) {
                id = R.id.tvGuideTips
                if ((ViewFinder.findChildViewById(R.id.tvGuideTips, view) as TextView?) != null) {
                    id = R.id.tvOk
                    val tvOk = ViewFinder.findChildViewById(R.id.tvOk, view) as TextView?
                    if (tvOk != null) {
                        val root = view as ConstraintLayout
                        binding = TextOnlyBinding(root, tvOk)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // 设置弹窗的宽度
    override fun setDialogWidthRate() = -1.0f

    // 设置弹窗的高度
    override fun setDialogHeightRate() = -1.0f
    /**
     * binding comes from getRootView. If it or its textView is null, no click handler is set and
     * the dialog has no tap to close.
     */
    override fun initView(view: View) {
        binding?.apply {
            textView?.setOnClickListener {
                //关闭
                dismissDialog()
            }
        }
    }
    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {
    }

}
