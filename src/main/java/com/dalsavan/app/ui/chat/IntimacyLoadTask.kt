/*
 * Looks up the chat peer in IMManager and reads its intimacy value. It then applies
 * IntimacyBannerUpdater on Dispatchers.Main, because the updater changes views.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.presenter.ChatPresenter
import app.chat.history.IMCoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntimacyLoadTask(private val activity: ChatActivity) {

    suspend fun run() {
        val imManager = IMCoreManager.instance
        val presenter = activity.presenter as ChatPresenter?
        val imUser = imManager.findUser(presenter?.receiveId.toString())
        // A missing user, extra map or key yields 0, which hands the banner decision to the
        // presenter.
        val intimateValue = imUser?.extraMap?.get("intimateValue") as Int? ?: 0

        withContext(Dispatchers.Main) {
            IntimacyBannerUpdater(intimateValue, activity).run()
        }
    }
}
