/*
 * Shows a toast for a verification-code send result: the result's error message on failure, or a
 * fixed success text otherwise.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.GetCodeStatus
import com.dalsavan.common.ToastUtil

/**
 * 验证码发送结果回调
 */
object VerifyCodeStatusCallback : (GetCodeStatus) -> Unit {
    override fun invoke(bean: GetCodeStatus) {
        if (!bean.isSuccess()) {
            ToastUtil.showToast(bean.getErrorMsg())
        } else {
            ToastUtil.showToast("send success")
        }
    }
}
