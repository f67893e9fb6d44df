/*
 * Guide dialog that ProgramDialog opens once. getRootView checks that the arrow, image, tip text
 * and OK button all exist, and keeps only the OK button in the binding. initView makes that button
 * close the dialog through ProgramClickListener, and no data or bundle is read.
 */
package com.dalsavan.app.ui.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TitleTextBinding
import com.dalsavan.common.base.BaseNewDialog
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

class ProgramGuideDialog : BaseNewDialog() {

    var binding: TitleTextBinding? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.layout_program_guide, null, false)
        // id tracks the view being checked, so the exception names the first missing one: for
        // example tvGuideTips when only that text is absent.
        var id = R.id.ivArrow
        if ((ViewLookup.findChildViewById(R.id.ivArrow, view) as ImageView?) != null) {
            id = R.id.ivOneKiss
            if ((ViewLookup.findChildViewById(R.id.ivOneKiss, view) as ImageView?) != null) {
                id = R.id.tvGuideTips
                if ((ViewLookup.findChildViewById(R.id.tvGuideTips, view) as TextView?) != null) {
                    id = R.id.tvOk
                    val tvOk = ViewLookup.findChildViewById(R.id.tvOk, view) as TextView?
                    if (tvOk != null) {
                        val layout = view as ConstraintLayout
                        binding = TitleTextBinding(layout, tvOk, 1)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Nothing to load; the guide's content comes from the layout alone.
     */
    override fun initData() {

    }

    override fun initView(view: View) {
        binding?.apply {
            // Type 1 sends the click to the dismiss branch of ProgramClickListener.
            textView?.setOnClickListener(ProgramClickListener(this@ProgramGuideDialog, 1))
        }
    }

    override fun parseBundle(bundle: Bundle?) {

    }


    override fun setDialogHeightRate(): Float {
        return -1.0f
    }

    override fun setDialogWidthRate(): Float {
        return -1.0f
    }
}
