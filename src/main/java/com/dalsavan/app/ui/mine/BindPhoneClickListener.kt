/*
 * Handles clicks on the phone binding screen, with kind choosing the action. 0 opens the area code
 * picker, 1 hides the keyboard and closes the activity, and any other value requests a
 * verification code for the entered number. The picker result returns through
 * BindPhoneAreaCodeSelected, and the code request result goes through SendVerifyCodeCallback to
 * the presenter.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalsavan.app.entity.BindVerifyCodeReq
import com.dalsavan.app.presenter.BindUserPhonePresenter
import com.dalsavan.app.presenter.SendVerifyCodeCallback
import com.dalsavan.app.ui.mine.dialog.AreaCodeDialog
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.ToastUtil

class BindPhoneClickListener(private val activity: BindUserPhoneActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val act = activity
        when (kind) {
            0 -> {
                val dialog = AreaCodeDialog().apply { listener = BindPhoneAreaCodeSelected(act) }
                // The current selection and the list come from the activity, where
                // BindPhoneAreaCodeHandler stores them once the codes load.
                dialog.showPicker(v.context, act.selectedAreaCode, act.areaCodes)
            }

            1 -> {
                KeyBoardUtil.hideKeyboard(act)
                act.finish()
            }

            else -> {
                val phoneNumber = (act.binding.phoneInput as EditText).text.toString()
                val code = (act.binding.areaCodeView as TextView).text.toString()
                // Only emptiness is checked, so any non-empty text is sent exactly as entered;
                // with either field empty a toast is shown instead.
                if (phoneNumber.isNotEmpty() && code.isNotEmpty()) {
                    val presenter = act.presenter as BindUserPhonePresenter? ?: return
                    val verifyCodeReq = BindVerifyCodeReq(code, phoneNumber)
                    val usersModel = presenter.model.value
                    val callback = SendVerifyCodeCallback(presenter)
                    usersModel.getVerifyCode(verifyCodeReq, callback)
                } else {
                    ToastUtil.show("Please enter the correct phone number")
                }
            }
        }
    }
}
