/*
 * Shows a bottom dialog with review text and one icon that leads to ProfileReviewActivity, with
 * cancel and outside-touch cancel both turned off. getRootView requires the enter icon and the
 * content text and keeps both in binding. initView wires the icon to DialogClickListener3 type 8,
 * which starts the activity without dismissing, and initData writes review's content into the text
 * view. review must be assigned before initData runs for its text to appear.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.support.WebBinding
import views.ViewFinder as ViewLookup
import com.dalsavan.app.entity.work.ReviewData
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout

class ReviewBlockingDialog : BaseBottomDialog() {

    lateinit var binding: WebBinding

    var review:ReviewData? = null

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(R.layout.dialog_review_blocking, container, false)
        // id of the first required child that is missing, reported in the exception below
        var missingId = R.id.iv_enter
        val ivEnter = ViewLookup.findChildViewById(R.id.iv_enter, view) as ImageView?
        if (ivEnter != null) {
            missingId = R.id.tv_content
            val tvContent = ViewLookup.findChildViewById(R.id.tv_content, view) as TextView?
            if (tvContent != null) {
                val layout = view as ShapeConstraintLayout
                binding = WebBinding(layout, ivEnter, tvContent, 19)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies its style when it builds the dialog, which happens after
        // onCreate, so setting the style here still takes effect.
        setStyle(STYLE_NORMAL, R.style.Picture_Theme_Translucent)
    }

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        (binding.second as ImageView).setOnClickListener(DialogClickListener3(this,8))
    }

    override fun initData() {
        // When review or its reviewContent is null, Kotlin's nullable toString gives the literal
        // text null, and that is what the view shows.
        val content = review?.reviewContent.toString()
        (binding.third as TextView).text = content
    }

    override fun parseBundle(bundle: Bundle?) {

    }

}
