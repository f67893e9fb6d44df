/*
 * Handles the phone binding result for BindPhoneDialog2. The loading indicator is always
 * dismissed, but the success toast and the dialog dismissal happen only when is_bind is true, so
 * an unbound result leaves the dialog open.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.account.BindPhoneStatus
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

// 绑定手机号成功/失败回调
class BindPhoneStatusHandler(private val dialog: BindPhoneDialog2) :
    (BindPhoneStatus) -> Unit {

    override fun invoke(response: BindPhoneStatus) {
        dialog.dismissLoadingDialog()
        if (response.is_bind) {
            ToastUtil.show(R.string.str_binding_successful)
            dialog.dismissDialog()
        }
    }

}
