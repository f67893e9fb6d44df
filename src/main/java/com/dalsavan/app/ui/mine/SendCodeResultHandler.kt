/*
 * Reports a verification code send result as a toast: the result's errorMsg on failure, and a
 * fixed success text otherwise.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.GetCodeStatus
import com.dalsavan.common.ToastUtil

internal object SendCodeResultHandler : (GetCodeStatus) -> Unit {

    override fun invoke(result: GetCodeStatus) {
        if (!result.isSuccess) {
            ToastUtil.show(result.errorMsg)
        } else {
            ToastUtil.show("send success")
        }
    }
}
