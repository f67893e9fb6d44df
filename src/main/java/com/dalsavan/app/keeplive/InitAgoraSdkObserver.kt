/*
 * Handles the config response requested in LocalService.onCreate: a non-empty agora key
 * initializes IMCoreManager, then KeepAliveManager.loginAgora requests the RTM token, and failures
 * are ignored.
 */
package com.dalsavan.app.keeplive

import com.dalsavan.app.entity.Config
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import app.chat.history.IMCoreManager

class InitAgoraSdkObserver : BaseObserver<Config>() {

    override fun onReqSuccess(baseResponse: BaseResponse<Config>) {
        val agoraKey = baseResponse.data?.agora
        if (agoraKey.isNullOrEmpty()) return
        IMCoreManager.getInstance().init(agoraKey, null)
        KeepAliveManager.loginAgora()
    }

    override fun onReqFailure(errorCode: Int, errorMsg: String?) {}
}
