/*
 * Shows a toast for the result of a bind request. Success also dismisses the BindWhatsAppDialog,
 * while failure leaves it open and ignores the code and message.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class BindObserver(private val dialog: BindWhatsAppDialog) : BaseObserver<Any>() {

    override fun onReqSuccess(response: BaseResponse<Any>) {
        ToastUtil.show("Bind Success")
        dialog.dismissDialog()
    }

    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.show("Bind Failed")
    }

}
