/*
 * After a successful token refresh, stores the returned user info in the UserSession singleton.
 * Failures are ignored.
 */
package com.dalsavan.app.model

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import app.repository.UserSession

class RefreshTokenObserver : BaseObserver<UserInfo?>() {
    override fun onReqSuccess(response: BaseResponse<UserInfo?>) {
        // response.data is nullable and is passed on as is.
        UserSession.getInstance().updateUserInfo(response.data)
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }

}
