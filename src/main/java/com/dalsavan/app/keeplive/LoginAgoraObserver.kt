/*
 * On a non-empty RTM token, replaces any IMCoreManager session with a login under the stored uid,
 * then runs the token callback and initializes the call manager; an empty token or a failed
 * request changes nothing.
 */
package com.dalsavan.app.keeplive

import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.RtmToken
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import app.chat.history.IMCoreManager
import app.store.UserFileStore

class LoginAgoraObserver : BaseObserver<RtmToken>() {

    override fun onReqSuccess(baseResponse: BaseResponse<RtmToken>) {
        val token = baseResponse.data?.token
        if (token.isNullOrEmpty()) return
        IMCoreManager.getInstance().logout()
        IMCoreManager.getInstance().login(UserFileStore.getInstance().getUid().toString(), token)
        KeepAliveManager.onTokenReady?.invoke()
        CallManagerService.initCallManagerService()
    }

    override fun onReqFailure(errorCode: Int, errorMsg: String?) {}
}
