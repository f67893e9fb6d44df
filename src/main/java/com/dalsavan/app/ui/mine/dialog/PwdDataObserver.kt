/*
 * Fills the account info dialog with the user id and password fetched from the server. A response
 * code of 0 stores the data on the dialog. If the dialog has a context and the data is present, it
 * writes formatted id and password strings into two edit fields. Any other code toasts the
 * server's message, and a network failure shows the generic network error toast.
 */
package com.dalsavan.app.ui.mine.dialog

import android.content.Context
import android.widget.EditText
import app.ui.binding.LayoutBindings
import com.dalsavan.app.entity.PwdData
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R

class PwdDataObserver(private val dialog: AccountInfoDialog) :
    BaseObserver<PwdData?>() {
    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showStringRes(R.string.str_net_error)
    }

    override fun onReqSuccess(response: BaseResponse<PwdData?>) {
        if (response.code == 0) {
            // The data is stored even when null, replacing any earlier value; the fields are then
            // left unchanged.
            this.dialog.pwdData = response.data
            val pwdData: PwdData? = this.dialog.pwdData
            if (this.dialog.getContext() != null && pwdData != null) {
                val binding: LayoutBindings? = this.dialog.binding
                if (binding != null) {
                    val idText: EditText = binding.quinaryView as EditText
                    val idContext: Context? = this.dialog.getContext()
                    val idValue: String?
                    if (idContext != null) {
                        // The id is turned into text by concatenation before filling the user_id
                        // format, e.g. id 42 becomes the argument "42".
                        idValue = idContext.getString(R.string.user_id, "" + pwdData.id)
                    } else {
                        idValue = null
                    }
                    idText.setText(idValue)
                }
                val passwordBinding: LayoutBindings? = this.dialog.binding
                if (passwordBinding != null) {
                    val passwordText: EditText = passwordBinding.senaryView as EditText
                    val passwordContext: Context? = this.dialog.getContext()
                    var passwordValue: String? = null
                    if (passwordContext != null) {
                        passwordValue = passwordContext.getString(R.string.password, pwdData.pwd)
                    }
                    passwordText.setText(passwordValue)
                }
            }
        } else {
            val msg: String? = response.msg
            ToastUtil.showText(msg)
        }
    }
}
