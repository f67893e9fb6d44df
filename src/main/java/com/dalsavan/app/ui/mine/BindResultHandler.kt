/*
 * Shows BindSuccessDialog when a phone bind succeeds, and otherwise shows the result's errorMsg as
 * a toast.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.BindResultStatus
import com.dalsavan.app.ui.dialog.BindSuccessDialog
import com.dalsavan.common.ToastUtil

internal class BindResultHandler(private val activity: BindUserPhoneActivity) :
    (BindResultStatus) -> Unit {

    override fun invoke(result: BindResultStatus) {
        if (result.isSuccess) {
            // The follow-up action is passed to the dialog as its callback, as
            // BindPhoneFinishAction, rather than run here.
            val dialog = BindSuccessDialog().apply { callback = BindPhoneFinishAction(activity) }
            dialog.showDialog(activity, null)
        } else {
            ToastUtil.show(result.errorMsg)
        }
    }
}
