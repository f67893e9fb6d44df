/*
 * Returns a callback that passes the message, the target user ID as text and the task ID to
 * ChatPresenter, in that new order.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.presenter.ChatPresenter

private fun ChatActivity.receivePostRewardLambda(): (Int, Int, String) -> Unit {
    return {
        taskId, targetUserId, message_content ->
        (presenter as? ChatPresenter)?.receivePostRewardTaskForPop(message_content, targetUserId.toString(), taskId)
    }
}
