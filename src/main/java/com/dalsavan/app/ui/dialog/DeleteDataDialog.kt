/*
 * Asks the user to confirm deleting data in a centered dialog. getRootView inflates the layout,
 * checks that five views exist and keeps the cancel and confirm views in a WebBinding. initView
 * then attaches DialogClickListener kinds 0 and 1 to the binding's third and second fields.
 * initData and parseBundle do nothing, so the dialog needs no arguments.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import app.support.WebBinding
import views.ViewFinder as ViewLookup

class DeleteDataDialog : BaseCenterDialog() {

    private lateinit var dialogBinding: WebBinding

    /**
     * Optional handler that takes a View; it stays null until a caller assigns it.
     */
    var confirmCallback: ((view:View)->Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Because the parent is null, the root's layout_ attributes in the XML are not applied to
        // it.
        val view = inflater.inflate(R.layout.dialog_delete_data, null, false)
        // id tracks the view currently being checked, so the exception message names the first one
        // that is missing.
        var id = R.id.cancel_btn
        val cancelButton = ViewLookup.findChildViewById(R.id.cancel_btn, view) as AnimationButton?
        if (cancelButton != null) {
            id = R.id.confirm_btn
            val confirmView = ViewLookup.findChildViewById(R.id.confirm_btn, view) as TextView?
            if (confirmView != null) {
                // linearLayout2, textView19 and tv_content only have to exist; the binding holds
                // none of them.
                id = R.id.linearLayout2
                if (ViewLookup.findChildViewById(R.id.linearLayout2, view) as LinearLayout? != null) {
                    id = R.id.textView19
                    if (ViewLookup.findChildViewById(R.id.textView19, view) as TextView? != null) {
                        id = R.id.tv_content
                        if (ViewLookup.findChildViewById(R.id.tv_content, view) as TextView? != null) {
                            val layout = view as ConstraintLayout
                            dialogBinding = WebBinding(layout, cancelButton, confirmView, 15)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: View?) {
        dialogBinding.third.setOnClickListener(DialogClickListener(this,0))
        dialogBinding.second.setOnClickListener(DialogClickListener(this, 1))
    }

    override fun initData() {
    }

    override fun parseBundle(bundle: Bundle?) {
    }

}
