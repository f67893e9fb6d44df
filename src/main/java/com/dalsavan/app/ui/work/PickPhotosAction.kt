/*
 * Opens the image picker for group photos when the activity's permissions are granted, and
 * otherwise requests them through EasyPermissions.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.util.PictureSelectHelper
import pub.devrel.easypermissions.EasyPermissions
import com.luck.picture.lib.config.SelectMimeType

internal class PickPhotosAction(private val activity: GroupMessageActivity) : () -> Unit {

    override fun invoke() {
        activity.run {
            // When this check fails, EasyPermissions.requestPermissions is called instead and the gallery is not opened.
            if (EasyPermissions.hasPermissions(this, *permissions.value)) {
                // The builder is set up inside also and then opens the gallery with compression
                // enabled.
                PictureSelectHelper.PictureSelectBuilder().also {
                    it.activity = activity
                    // The selection cap is 9 minus realCount; for example, realCount 3 leaves room
                    // for up to 6 photos.
                    it.maxSelectNum = (9 - photoAdapter.realCount)
                    it.enableCompress = true
                    it.mimeType = SelectMimeType.ofImage()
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
