/*
 * Handles the edit-contact request result for its dialog. Both outcomes hide loading, and failure
 * toasts the server message. Success toasts a success string, runs the dialog's optional callback,
 * then dismisses the dialog.
 */
package com.dalsavan.app.ui.mine.dialog

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R

class EditContactObserver(private val dialog: ContactMethodEditDialog) :
    BaseObserver<Any?>() {
    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showText(msg)
        this.dialog.hideLoading()
    }

    override fun onReqSuccess(response: BaseResponse<Any?>) {
        ToastUtil.showStringRes(R.string.str_success)
        this.dialog.hideLoading()
        val callback: Function0<Unit>? = this.dialog.callback
        if (callback != null) {
            callback.invoke()
        }
        this.dialog.dismissDialog()
    }
}
