/*
 * Handles the result of deleting a group message: it closes the loading dialog and removes a
 * non-null message from the message adapter.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.entity.work.GroupMessage

internal class RemoveGroupMessageAction(private val activity: GroupMessageActivity) :
    (GroupMessage?) -> Unit {

    override fun invoke(message: GroupMessage?) {
        activity.run {
            dismissLoadingDialog()
            message?.let { messageAdapter.remove(it) }
        }
    }

}
