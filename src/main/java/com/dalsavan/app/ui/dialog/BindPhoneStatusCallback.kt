package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.account.BindPhoneStatus
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

/**
 * Reacts to a binding status result: loading is always hidden, and only when is_bind is true does
 * a success toast show and the dialog close.
 */
internal class BindPhoneStatusCallback(private val dialog: BindPhoneDialog) :
    (BindPhoneStatus) -> Unit {

    override fun invoke(status: BindPhoneStatus) {
        dialog.dismissLoading()
        if (status.is_bind) {
            ToastUtil.show(R.string.str_binding_successful)
            dialog.dismissDialog()
        }
    }
}
