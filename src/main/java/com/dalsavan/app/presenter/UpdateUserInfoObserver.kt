/*
 * On success, converts the returned UserInfo, which may be null, with ChatUtils.toIMUser and
 * passes the result to IMCoreManager.syncUser. Failures are ignored.
 */
package com.dalsavan.app.presenter

import app.chat.history.IMCoreManager
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.common.http.BaseResponse

class UpdateUserInfoObserver : BaseObserver<UserInfo?>() {

    override fun onReqSuccess(response: BaseResponse<UserInfo?>) {
        IMCoreManager.getInstance().syncUser(
                ChatUtils.toIMUser(
                        response.data
                )
        )
    }

    override fun onReqFailure(code: Int, msg: String?) {}
}
