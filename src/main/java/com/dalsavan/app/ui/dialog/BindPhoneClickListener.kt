/*
 * Handles clicks in the phone-binding dialog, and the action code given at construction picks what
 * a click does. Actions 0 and 1 open an area-code picker seeded with the dialog's current
 * selection and list, and differ only in which callback receives the choice. Action 2 requests a
 * verification code, and any other value submits the binding. Both of these clear the message
 * view, show loading and pass the joined strings to the dialog's presenter.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsavan.app.ui.mine.dialog.PhoneAreaCodeDialog
import com.hjq.shape.view.ShapeEditText

class BindPhoneClickListener(private val dialog: BindPhoneDialog, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val ppd = PhoneAreaCodeDialog()
                ppd.callback = PhoneAreaSelectHandler(dialog)
                ppd.show(dialog.context, dialog.selectedAreaCode, dialog.areaCodes)
            }
            1 -> {
                val ppd = PhoneAreaCodeDialog()
                ppd.callback = AreaCodeBinder(dialog)
                ppd.show(dialog.context, dialog.selectedAreaCode, dialog.areaCodes)
            }
            2 -> {
                (dialog.binding.tertiaryText as TextView).text = ""
                val phone = (dialog.binding.primaryText as TextView).text.toString()
                val areaCode = (dialog.binding.firstImage as EditText).text.toString()
                // Both fields must be non-empty, otherwise the click does nothing and no loading
                // indicator appears.
                if (phone.isNotEmpty() && areaCode.isNotEmpty()) {
                    dialog.showLoading()
                    // The string sent is the primary text followed by the firstImage text, joined
                    // with no separator.
                    dialog.presenter.sendVerifyCode(phone + areaCode)
                }
            }
            else -> {
                (dialog.binding.tertiaryText as TextView).text = ""
                val phone = (dialog.binding.primaryText as TextView).text.toString()
                val areaCode = (dialog.binding.firstImage as EditText).text.toString()
                val code = (dialog.binding.secondImage as ShapeEditText).text.toString()
                // The verification code must also be present before the presenter is called.
                if (phone.isNotEmpty() && areaCode.isNotEmpty() && code.isNotEmpty()) {
                    dialog.showLoading()
                    dialog.presenter.bindPhone(phone + areaCode, code)
                }
            }
        }
    }
}
