/*
 * Opens the video picker for group videos when the activity's permissions are granted, and
 * otherwise requests them through EasyPermissions.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.util.PictureSelectHelper
import pub.devrel.easypermissions.EasyPermissions
import com.luck.picture.lib.config.SelectMimeType

internal class PickVideosAction(private val activity: GroupMessageActivity) : () -> Unit {

    override fun invoke() {
        activity.run {
            // When this check fails, EasyPermissions.requestPermissions is called instead and the gallery is not opened.
            if (EasyPermissions.hasPermissions(activity, *permissions.value)) {
                PictureSelectHelper.PictureSelectBuilder().also {
                    it.activity = activity
                    // The selection cap is 9 minus realCount; for example, realCount 7 leaves room
                    // for up to 2 videos.
                    it.maxSelectNum = (9 - videoAdapter.realCount)
                    it.enableCompress = true
                    // Only the video picker passes maxVideoSeconds, here set to 60.
                    it.maxVideoSeconds = 60
                    it.mimeType = SelectMimeType.ofVideo()
                }.openGallery2()
            } else EasyPermissions.requestPermissions(
                activity,
                "",
                1234,
                *permissions.value
            )
        }
    }

}
