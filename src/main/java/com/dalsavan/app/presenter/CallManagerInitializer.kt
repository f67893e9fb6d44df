/*
 * A no-argument function object that logs the current user into the chat core with callId, then
 * starts the call manager service.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.call.CallManagerService
import app.chat.history.IMCoreManager
import app.store.UserFileStore

internal class CallManagerInitializer(val callId: String) : () -> Unit {
    override fun invoke() {
        IMCoreManager.getInstance().login(UserFileStore.getInstance().getUid().toString(), callId)
        CallManagerService.initCallManagerService()
    }

}
