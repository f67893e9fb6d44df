/*
 * Shows a centered dialog with a notice's title and body, read from a parcelable in the arguments,
 * and closes it when the confirm button is pressed. getRootView inflates the layout and builds the
 * view binding by hand. initView then takes the body TextView's Paint and passes it to
 * getTextBounds. getTextBounds uses calcTotalLine to estimate how many lines the body will wrap
 * to. If the estimated text height would pass 65% of the screen, it sets the scroll container to a
 * fixed height; otherwise the container wraps its content.
 */
package com.dalsavan.app.ui.view

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.ui.binding.DialogNoticeBinding
import com.dalsavan.app.entity.NoticeBean
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import kotlin.math.ceil
import views.ViewFinder

class NoticeDialog : BaseCenterDialog() {
    /**
     * Set only by parseBundle; when null, the dialog shows no title or body and the container
     * keeps WRAP_CONTENT.
     */
    private var notice: NoticeBean? = null

    private var dialogBinding: DialogNoticeBinding? = null

    /**
     * Holds the body TextView's Paint from initView; getTextBounds returns WRAP_CONTENT until this
     * is set.
     */
    private var paint: Paint? = null

    /**
     * Estimates wrapped lines from pixel widths: the usable width is the screen width times
     * widthRate, minus 40dp. Text without a newline is measured whole and rounded up, so 1000px
     * over 400px gives 2 with a remainder of 200, hence 3 lines.
     */
    private fun calcTotalLine(content: String): Int {
        if (context == null) return 0

        val hasNewLine = content.contains("\n")
        val displayMetrics = context?.resources?.displayMetrics ?: return 0
        val contentWidth = displayMetrics.widthPixels * widthRate - UIUtils.dpToPx(context!!, 40)
        return if (!hasNewLine) {
            val wordW = paint?.measureText(content)!!.toInt()
            val needLine = (wordW / contentWidth).toInt()

            val ex = (wordW % contentWidth) > 0
            if (ex) needLine + 1 else needLine
        } else {
            // Each segment adds its floored overflow plus one line of its own, so segments of
            // 500px and 100px at 400px give (1 + 0) + 2 = 3; an empty segment still counts as one
            // line.
            val splits = content.split("\n")
            splits.indices.sumOf {
                val wordW = paint!!.measureText(splits[it]).toInt()
                (wordW / contentWidth).toInt()
            } + splits.size
        }
    }

    private fun getTextBounds(content: String?): Int {
        if (content.isNullOrEmpty() || this.paint == null) return ViewGroup.LayoutParams.WRAP_CONTENT

        val row = calcTotalLine(content)

        val fontMetrics = paint!!.fontMetrics
        // One line's height in pixels is the font's ascent-to-descent span, rounded up.
        val lineSpace = ceil((fontMetrics.descent - fontMetrics.ascent)).toInt()

        val rate = 0.65
        val screenMaxHeight = (context?.resources?.displayMetrics?.heightPixels ?: return ViewGroup.LayoutParams.WRAP_CONTENT) * rate
        // Total height is (line height + the TextView's extra spacing) × rows; for example (40 +
        // 8) × 30 = 1440, which on a 2000px screen passes the 1300px cap, so 1300 is returned.
        val text = (lineSpace + (dialogBinding?.tvNoticeMain?.lineSpacingExtra ?: return ViewGroup.LayoutParams.WRAP_CONTENT)) * row.toFloat()

        val result = when {
            text > screenMaxHeight -> {
                screenMaxHeight.toInt()
            }
            else -> {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        return result
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_notice, null, false)
        // missingId follows the view looked up most recently, so the exception names the first
        // required child that is absent.
        var missingId = R.id.confirm_btn
        val confirmBtn = ViewFinder.findChildViewById(R.id.confirm_btn, view) as AnimationButton?
        if (confirmBtn != null) {
            val rootLayout = view as LinearLayout
            missingId = R.id.rootView2
            val rootView2 = ViewFinder.findChildViewById(R.id.rootView2, view) as LinearLayout?
            if (rootView2 != null) {
                missingId = R.id.sv_main
                // sv_main is only checked for presence; the binding does not store it.
                if ((ViewFinder.findChildViewById(R.id.sv_main, view) as NestedScrollView?) != null) {
                    missingId = R.id.tv_notice_main
                    val tvNoticeMain = ViewFinder.findChildViewById(R.id.tv_notice_main, view) as TextView?
                    if (tvNoticeMain != null) {
                        missingId = R.id.tv_notice_title
                        val tvNoticeTitle = ViewFinder.findChildViewById(R.id.tv_notice_title, view) as TextView?
                        if (tvNoticeTitle != null) {
                            dialogBinding = DialogNoticeBinding(rootLayout, confirmBtn, rootView2, tvNoticeMain, tvNoticeTitle)
                            return rootLayout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initView(root: View) {
        dialogBinding?.confirmBtn?.setOnClickListener { dismissDialog() }
        // The paint must be assigned before getTextBounds runs, or the height falls back to
        // WRAP_CONTENT.
        this.paint = dialogBinding?.tvNoticeMain?.paint
        dialogBinding?.rootView2?.layoutParams?.height = getTextBounds(notice?.content)
        if (notice != null) {
            dialogBinding?.tvNoticeTitle?.text = notice?.title
            dialogBinding?.tvNoticeMain?.text = notice?.content
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing "notice" key leaves notice null.
        notice = bundle?.getParcelable("notice")
    }

    override fun initData() { }


}
