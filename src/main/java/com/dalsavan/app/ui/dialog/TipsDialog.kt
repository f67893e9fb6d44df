/*
 * Centered dialog showing a title and message read from the "title" and "msg" arguments, with a
 * got-it button that dismisses it. getRootView inflates the layout and builds DialogTipsBinding by
 * hand, throwing NullPointerException for the first required child it cannot find. initData reads
 * the lateinit binding, msg and title, so getRootView and parseBundle must have run first.
 * initView makes the dialog impossible to cancel by back press or by touching outside, so the
 * button is the only way out.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bindings.DialogTipsBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import views.ViewFinder

class TipsDialog : BaseCenterDialog() {
    lateinit var msg: String
    lateinit var title: String

    lateinit var binding: DialogTipsBinding
    override fun getRootView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        val view = inflater.inflate(R.layout.dialog_tips, parent, false)
        val layout = view as ShapeConstraintLayout
        // Tracks the id looked up last so a missing view can be reported
        var id = R.id.got_it_btn
        // Lookups run in a fixed order: button, then description, then title. Each one runs only
        // if the previous view was found.
        val gotItBtn = ViewFinder.findChildViewById(R.id.got_it_btn, view) as AnimationButton?
        if (gotItBtn != null) {
            id = R.id.tvDesc
            val tvDesc = ViewFinder.findChildViewById(R.id.tvDesc, view) as TextView?
            if (tvDesc != null) {
                id = R.id.tvTitle
                val tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                if (tvTitle != null) {
                    binding = DialogTipsBinding(layout, gotItBtn, tvDesc, tvTitle, 1)
                    return layout
                }
            }
        }
        // id holds whichever lookup failed. For example, if tvDesc is missing, id is R.id.tvDesc
        // and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        binding.gotItBtn.setOnClickListener {
            dismiss()
        }
        binding.tvDesc.text = msg
        binding.tvTitle.text = title
    }

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing key yields an empty string, so both lateinit fields are
        // always initialized here.
        msg = bundle?.getString("msg") ?: ""
        title = bundle?.getString("title") ?: ""
    }


}
