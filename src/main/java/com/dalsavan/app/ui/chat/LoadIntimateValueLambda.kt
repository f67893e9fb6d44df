/*
 * Reads the chat partner's intimacy value from the IM user store, then switches to the main thread
 * to show or hide the picker's blockedGroups view.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import app.chat.history.IMCoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取亲密度，在主线程决定是否隐藏 blockedGroups
 */
private suspend fun ChatActivity.loadIntimateValue() {
    // If the presenter is not a ChatPresenter, this becomes the string "null".
    val receiveId = (presenter as? ChatPresenter)?.receiveId.toString()
    val currentFriendList = IMCoreManager.instance.findUser(receiveId)
    // A missing user or key yields 0, so visibility then depends only on the system-chat check.
    val intimateValue = currentFriendList?.extraMap?.get("intimateValue") as Int? ?: 0
    withContext(Dispatchers.Main) {
        if (intimateValue > 0) {
            itemPickerBinding?.blockedGroups?.gone()
        } else {
            if ((presenter as? ChatPresenter)?.isSystemChat() == true) {
                itemPickerBinding?.blockedGroups?.gone()
            } else {
                itemPickerBinding?.blockedGroups?.visible()
            }
        }
    }
}
