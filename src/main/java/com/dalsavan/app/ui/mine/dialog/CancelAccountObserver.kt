/*
 * Handles the account-cancel request result. Failure only shows the network error toast. Success
 * calls SocialAuthManager.logout when the dialog still has a context, then dismisses the dialog.
 */
package com.dalsavan.app.ui.mine.dialog

import android.content.Context
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.util.SocialAuthManager
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R

class CancelAccountObserver(private val dialog: AccountCancelDialog) :
    BaseObserver<Any?>() {
    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showStringRes(R.string.str_net_error)
    }

    override fun onReqSuccess(response: BaseResponse<Any?>) {
        val context: Context? = this.dialog.getContext()
        if (context != null) {
            SocialAuthManager.logout(context)
        }
        this.dialog.dismiss()
    }
}
