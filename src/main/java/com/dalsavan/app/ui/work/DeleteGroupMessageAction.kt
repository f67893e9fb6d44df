/*
 * Starts deleting a group text message: it shows the loading dialog, then asks the presenter's
 * message model to delete it by id, passing an observer that holds both the presenter and the
 * message.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.entity.work.GroupMessage
import com.dalsavan.app.presenter.DeleteGroupMessageObserver
import com.dalsavan.app.presenter.GroupMessagePresenter

internal class DeleteGroupMessageAction(private val activity: GroupMessageActivity) : (GroupMessage) -> Unit {
    override fun invoke(message: GroupMessage) {
        activity.run {
            showLoadingDialog(); (presenter as GroupMessagePresenter?)?.run {
                messageModel.value.deleteGroup(message.id, DeleteGroupMessageObserver(this, message))
            }
        }
    }
}
