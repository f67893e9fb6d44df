/*
 * Shows a centered error dialog whose message comes from the arguments bundle and whose single
 * button closes it. getRootView inflates the layout, checks that the button, description and title
 * children exist, and keeps the button and description in binding. parseBundle fills msg; initData
 * then puts msg on the description and routes the button through DialogClickListener3 with type 0,
 * which dismisses this dialog. initData reads both lateinit fields, so it throws if it runs before
 * getRootView and parseBundle have set them.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.support.WebBinding
import views.ViewFinder as ViewLookup
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout

class ActiveExhaustedDialog : BaseCenterDialog() {

    lateinit var binding: WebBinding

    lateinit var msg: String

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val view = inflater.inflate(R.layout.dialog_active_exhausted,container,false)
        // The root is cast before any lookups, so a layout whose root is not a
        // ShapeConstraintLayout fails with a ClassCastException rather than the missing-view
        // error.
        val layout = view as ShapeConstraintLayout
        // id of the first required child that is missing, reported in the exception below
        var missingId = R.id.got_it_btn
        val gotItBtn = ViewLookup.findChildViewById(R.id.got_it_btn, view) as AnimationButton?
        if (gotItBtn != null) {
            missingId = R.id.tvDesc
            val tvDesc = ViewLookup.findChildViewById(R.id.tvDesc, view) as TextView?
            if (tvDesc != null) {
                missingId = R.id.tvTitle
                // The title is only checked for presence and is not kept in binding, so its text
                // stays whatever the layout gives it.
                if ((ViewLookup.findChildViewById(R.id.tvTitle, view) as TextView?) != null) {
                    binding = WebBinding(layout, gotItBtn, tvDesc, 10)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
    }

    override fun initData() {
        (binding.second as AnimationButton).setOnClickListener(DialogClickListener3(this,0))
        (binding.third as TextView).text = msg
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or a missing key leaves msg as an empty string, so msg is set even when
        // no message was passed.
        msg = bundle?.getString("errorMsg") ?: ""
    }

}
