/*
 * Starts deleting a group photo: it shows the loading dialog and passes the media id to the same
 * deleteGroup call used for text messages, and only the observer type differs.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.entity.work.GroupMedia
import com.dalsavan.app.presenter.DeleteGroupPhotoObserver
import com.dalsavan.app.presenter.GroupMessagePresenter

internal class DeleteGroupPhotoAction(private val activity: GroupMessageActivity) : (GroupMedia) -> Unit {
    override fun invoke(media: GroupMedia) {
        activity.run {
            showLoadingDialog(); (presenter as GroupMessagePresenter?)?.run {
                messageModel.value.deleteGroup(media.id, DeleteGroupPhotoObserver(this, media))
            }
        }
    }
}
