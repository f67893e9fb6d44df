/*
 * Click handler for the profile-completion dialog's confirm action. Once every entry in
 * dialog.selectedMedia is filled, it splits the items by MIME type. Non-video paths go to
 * UploadNotifier.uploadPhotos, and video items are wrapped in VideoBean for uploadVideos. It then
 * logs both counts and dismisses the dialog, and it does nothing while any slot is empty.
 */
package com.dalsavan.app.ui.dialog

import android.util.Log
import android.view.View
import com.dalsavan.app.entity.VideoBean
import app.regist.listener.UploadNotifier
import java.io.File

internal class ConfirmUploadAction(
    private val dialog: CompleteProfileDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Uploads only once every slot holds a media item; videos go up as videos, the rest as photos
        if (dialog.selectedMedia.all { it != null }) {
            // Every image type counts as a photo; only video types go to the video list.
            val photoPaths = dialog.selectedMedia.filter { !it!!.mimeType.orEmpty().startsWith("video") }
                .map { it!!.realPath }
            // realPath may be null, so nulls are dropped. If nothing is left, the photo upload
            // call is skipped entirely.
            val filterNotNull = photoPaths.filterNotNull()
            if (filterNotNull.isNotEmpty()) {
                UploadNotifier.getInstance()
                    .uploadPhotos(filterNotNull, NoOpImageUploadListener())
            }
            val localMedia =
                dialog.selectedMedia.filter { it!!.mimeType.orEmpty().startsWith("video") }.map {
                    VideoBean().apply {
                        resource = it?.realPath
                        imgResource = it?.videoThumbnailPath
                        // File.length() returns 0 for a path that does not exist, so a missing
                        // file gives size 0 rather than an exception.
                        size = File(it!!.realPath).length()
                        duration = it.duration.toInt()
                    }
                }
            val filterNotNull1 = localMedia.filterNotNull()
            if (filterNotNull1.isNotEmpty()) {
                UploadNotifier.getInstance()
                    .uploadVideos(filterNotNull1, NoOpVideoUploadListener())
            }

            // For example, two photos and one video log "initView:upload:Image:2,Video:1 ".
            Log.d(
                "TAG",
                "initView:upload:Image:" + filterNotNull.size + ",Video:" + filterNotNull1.size + " "
            )
            dialog.dismissDialog()
        }
    }
}
