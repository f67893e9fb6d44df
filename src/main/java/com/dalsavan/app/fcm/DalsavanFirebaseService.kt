/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages are only logged, while each
 * refreshed token is sent to the server through a UserModel that is built lazily on first use and
 * then reused.
 */
package com.dalsavan.app.fcm

import android.util.Log
import com.dalsavan.app.model.UserModel
import com.dalsavan.common.framework.BaseModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class DalsavanFirebaseService : FirebaseMessagingService() {

    private val userModel by lazy {
        UserModel(null)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("ParseFcm", "onMessageReceived: ${message.data}")
    }

    override fun onNewToken(token: String) {
        // upload new fcm token
        userModel.run { BaseModel.doRequest(secondaryServiceLazy.value?.updateFcmToken(token, 3), lifecycleOwner) }
    }

}
