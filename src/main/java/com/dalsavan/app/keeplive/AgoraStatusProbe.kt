/*
 * Runs on each keep-alive tick for a logged-in user. It first logs the IM SDK state, then tries to
 * repair it in one of three ways: re-initialising the SDK, logging in again, or asking the RTM
 * client whether this user is online and acting on the answer. Re-initialisation goes through a
 * config request whose result InitAgoraSdkObserver handles. Query failures go to
 * AgoraErrorReporter.
 */
package com.dalsavan.app.keeplive

import android.util.Log
import app.chat.history.IMCoreManager
import app.chat.history.RtmResultCallback
import com.dalsavan.common.framework.BaseModel
import com.evlato.event.Analytics
import app.store.UserFileStore

internal object AgoraStatusProbe : (Long) -> Unit {

    override fun invoke(tick: Long) {
        // The tick value is unused; logged-out users produce no event and no request.
        if (!UserFileStore.getInstance().isLoggedIn()) {
            return
        }
        Analytics.trackEventWithParams(
            "im_current_agora_status",
            mapOf(
                "isInitailzer" to IMCoreManager.getInstance().initialized,
                "isLogin" to IMCoreManager.getInstance().loggingIn,
                "uid" to UserFileStore.getInstance().getUid().toString(),
            ),
        )
        // Branches are checked in order, so an uninitialised SDK is handled before login state is
        // looked at.
        when {
            !IMCoreManager.getInstance().initialized -> {
                val model = KeepAliveManager.model
                BaseModel.doRequestWithObserver(model.commonService?.getConfig(), model.lifecycle, InitAgoraSdkObserver())
            }

            !IMCoreManager.getInstance().loggingIn -> {
                Log.d("IMCore", "checkAgoraLoginStatus: ReLogin")
                KeepAliveManager.loginAgora()
            }

            else -> {
                val id = UserFileStore.getInstance().getUid().toString()
                // A true first flag triggers the config request even if the second is also true;
                // only false then true triggers re-login; both false do nothing further.
                val callback: (Boolean, Boolean) -> Unit = { hasInitSdk, hasLogin ->
                    Log.d("KeepLive", "checkAgoraStatus:id:$id, hasInitSdk:$hasInitSdk,hasLogin:$hasLogin")
                    Analytics.trackEventWithParams(
                        "im_check_agora_status",
                        mapOf(
                            "uid" to UserFileStore.getInstance().getUid().toString(),
                            "check_state" to "success",
                            "hasInitSdk" to !hasInitSdk,
                            "hasLogin" to !hasLogin,
                        ),
                    )
                    if (hasInitSdk) {
                        val model = KeepAliveManager.model
                        BaseModel.doRequestWithObserver(
                            model.commonService?.getConfig(),
                            model.lifecycle,
                            InitAgoraSdkObserver(),
                        )
                    } else if (hasLogin) {
                        KeepAliveManager.loginAgora()
                    }
                }
                val client = IMCoreManager.getInstance().rtmClient
                // Without a client the callback runs with both flags true, which forces the
                // re-initialisation path.
                if (client == null) {
                    callback(true, true)
                } else {
                    client.queryPeersOnlineStatus(setOf(id), RtmResultCallback(callback, AgoraErrorReporter))
                }
            }
        }
    }
}
