package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.BindResultStatus
import com.dalsavan.app.ui.dialog.RemindBindSuccessDialog
import com.dalsavan.common.ToastUtil

/**
 * 绑定手机号结果回调
 */
class BindResultCallback(
    private val activity: BindUserPhoneActivity
) : (BindResultStatus) -> Unit {

    override fun invoke(bean: BindResultStatus) {
        if (bean.isSuccess) {
            // 绑定成功 -> 弹出提示弹窗
            val dialog = RemindBindSuccessDialog()
            dialog.confirmCallback = BindPhoneFinishAction(activity)
            // On success, BindPhoneFinishAction handles the confirm. On failure, only a toast is
            // shown and the page stays open.
            dialog.showDialog(activity, null)
        } else {
            ToastUtil.showToast(bean.errorMsg)
        }
    }
}
