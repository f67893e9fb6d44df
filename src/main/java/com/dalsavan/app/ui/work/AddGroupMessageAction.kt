/*
 * Handles the result of saving a group text message: it closes the loading dialog, then logs and
 * appends the message only if it is non-null.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.entity.work.GroupMessage
import com.evlato.event.Analytics

internal class AddGroupMessageAction(private val activity: GroupMessageActivity) :
    (GroupMessage?) -> Unit {

    override fun invoke(message: GroupMessage?) {
        activity.run {
            dismissLoadingDialog()
            // A null message only closes the dialog, with nothing logged or added.
            message?.let {
                Analytics.trackEventWithParams(
                    "upload_group_msg_text",
                    hashMapOf("content" to it.content)
                )
                messageAdapter.add(it)
            }
        }
    }
}
