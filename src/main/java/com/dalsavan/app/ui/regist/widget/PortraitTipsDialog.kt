/*
 * Full-width bottom sheet of image and text views with a single confirm view. getRootView inflates
 * the layout, requires nine child views but keeps only the confirm text in a PortraitTipsBinding.
 * initView then hands that view's clicks to DispatchClickListener with tag 3.
 */
package com.dalsavan.app.ui.regist.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.ui.mine.dialog.DispatchClickListener
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R
import registstep.PortraitTipsBinding
import views.ViewFinder

class PortraitTipsDialog : BaseBottomDialog() {

    /**
     * Null until getRootView succeeds. initView's safe call then skips the wiring.
     */
    var binding: PortraitTipsBinding? = null

    var callback: OnConfirmLintener? = null

    override fun parseBundle(arguments: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Uses the fragment's layoutInflater, not the parameter, and inflates with no parent.
        val rootView = layoutInflater.inflate(R.layout.dialog_portrait_layout, null, false)
        // Cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child view exists.
        val layout = rootView as ConstraintLayout
        // 逐个查找必需控件，缺失时抛出异常
        var id = R.id.iv_sample
        // id moves ahead of each check, so the message names the first view missing. Only the
        // confirm view is kept.
        if ((ViewFinder.findChildViewById(R.id.iv_sample, rootView) as AppCompatImageView?) != null) {
            id = R.id.iv_un_s1
            if ((ViewFinder.findChildViewById(R.id.iv_un_s1, rootView) as AppCompatImageView?) != null) {
                id = R.id.iv_un_s2
                if ((ViewFinder.findChildViewById(R.id.iv_un_s2, rootView) as AppCompatImageView?) != null) {
                    id = R.id.iv_un_s3
                    if ((ViewFinder.findChildViewById(R.id.iv_un_s3, rootView) as AppCompatImageView?) != null) {
                        id = R.id.iv_un_s4
                        if ((ViewFinder.findChildViewById(R.id.iv_un_s4, rootView) as AppCompatImageView?) != null) {
                            id = R.id.tv_confirm
                            val confirm = ViewFinder.findChildViewById(R.id.tv_confirm, rootView) as AppCompatTextView?
                            if (confirm != null) {
                                id = R.id.tv_sub_title
                                if ((ViewFinder.findChildViewById(R.id.tv_sub_title, rootView) as AppCompatTextView?) != null) {
                                    id = R.id.tv_sub_title2
                                    if ((ViewFinder.findChildViewById(R.id.tv_sub_title2, rootView) as AppCompatTextView?) != null) {
                                        id = R.id.tv_title
                                        if ((ViewFinder.findChildViewById(R.id.tv_title, rootView) as AppCompatTextView?) != null) {
                                            binding = PortraitTipsBinding(5, layout, confirm)
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups fails.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(v: View) {
        // Passes this dialog and tag 3 to DispatchClickListener.
        binding?.tvConfirm?.setOnClickListener(DispatchClickListener(this, 3))
    }


    override fun initData() {
    }

    /**
     * Reports a width rate of 1f to the base dialog, the full rate rather than a fraction of it.
     */
    override fun setDialogWidthRate(): Float {
        return 1f
    }

    interface OnConfirmLintener {
        fun onConfirm()
    }
}
