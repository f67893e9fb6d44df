/*
 * Shows a centered tip dialog whose title is plain text and whose body is HTML, both taken from
 * the bundle keys "title" and "content". parseBundle stores those strings, getRootView inflates
 * the layout and builds dialogBinding, and initView writes the strings into the views and wires
 * both buttons to close the dialog. initView reads dialogBinding, a lateinit field, so getRootView
 * must run first. The strings are only shown if parseBundle has run before initView. Back presses
 * and taps outside the dialog also close it.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import views.ViewFinder
import binding.GiftGivingTipBinding

class GiftGivingTipDialog : BaseCenterDialog() {

    private lateinit var dialogBinding: GiftGivingTipBinding
    var title: String = ""
    var content: String = ""

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.dialog_gift_giving_tip, null, false)
        // Each required child is looked up separately so that the check below can name exactly
        // which one the layout lacks.
        val confirmBtn: AnimationButton? = ViewFinder.findChild(R.id.confirm_btn, rootView) as AnimationButton?
        val closeView: ImageView? = ViewFinder.findChild(R.id.iv_close, rootView) as ImageView?
        val titleView: TextView? = ViewFinder.findChild(R.id.title_tv, rootView) as TextView?
        val tvdesc: TextView? = ViewFinder.findChild(R.id.tv_desc, rootView) as TextView?
        if (confirmBtn == null || closeView == null || titleView == null || tvdesc == null) {
            // Only the first missing view is reported, in the order confirm, close, title, desc,
            // so if the title and the description are both absent, only title_tv appears in the
            // message.
            val missingId: Int = when {
                confirmBtn == null -> {
                    R.id.confirm_btn
                }

                closeView == null -> {
                    R.id.iv_close
                }

                titleView == null -> {
                    R.id.title_tv
                }

                else -> R.id.tv_desc
            }
            // The message carries the resource entry name of the missing ID, which is easier to
            // read than the raw integer.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(
                        missingId
                    )
                )
            )
        }
        // All four views are non-null past the check. The root must be a ConstraintLayout, or this
        // cast throws ClassCastException.
        dialogBinding = GiftGivingTipBinding(rootView as ConstraintLayout, confirmBtn!!, closeView!!, titleView!!, tvdesc!!, 1)
        return rootView
    }

    override fun initView(rootView: View) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
        // Hides any soft keyboard left open in the hosting activity, so it does not cover the
        // dialog.
        KeyBoardUtil.hideKeyboardFromActivity(activity)
        // The confirm and close buttons share DismissClickListener, so neither does more than
        // dismiss.
        dialogBinding.confirmBtn.setOnClickListener(DismissClickListener(this@GiftGivingTipDialog, 0))
        dialogBinding.ivClose.setOnClickListener(DismissClickListener(this@GiftGivingTipDialog, 1))
        dialogBinding.titleTv.setText(title)
        // The body is parsed as HTML in legacy mode, so markup in content is rendered rather than
        // shown as text.
        dialogBinding.tvDesc.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY))
    }

    override fun initData() {
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing key falls back to an empty string, never null.
        title = bundle?.getString("title") ?: ""
        content = bundle?.getString("content") ?: ""
    }
}
