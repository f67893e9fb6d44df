/*
 * Non-cancelable center dialog reminding the user to bind a phone, built on a SingleButtonBinding
 * whose button is wired to DialogClickListener3 with type 6. parseBundle stores the phone and
 * areaCode bundle strings, and binding must be set by getRootView before initView uses it.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SingleButtonBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class RemindBindPhoneDialog : BaseCenterDialog() {

    lateinit var binding: SingleButtonBinding

    var phone : String? = null
    var areaCode : String? = null


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View
    {
        val view = inflater.inflate(R.layout.dialog_remind_bind_phone, container, false)

        // id tracks the view being looked up, so the exception names the missing view.
        var id = R.id.confirm_btn
        val confirmBtn = view.findViewById<AnimationButton>(id)

        if (confirmBtn != null)
        {
            id = R.id.title_tv

            val titleTv = view.findViewById<TextView>(id)

            if (titleTv != null)
            {
                // The root must be a ConstraintLayout; the nullable cast still throws
                // ClassCastException for other view types.
                binding = SingleButtonBinding(view as ConstraintLayout?, confirmBtn, 0)
                return binding.root
            }
        }

        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }


    override fun initView(view: View)
    {
        // Neither a back press nor an outside touch dismisses the dialog.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        binding.button.setOnClickListener(DialogClickListener3(this,6))
    }

    override fun parseBundle(bundle: Bundle?) {

        // Each field stays null when the bundle or its key is missing.
        phone = bundle?.getString("phone")
        areaCode = bundle?.getString("areaCode")
    }

    override fun initData() {

    }


}
