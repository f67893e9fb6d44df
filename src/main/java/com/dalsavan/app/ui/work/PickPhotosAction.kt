package com.dalsavan.app.ui.work

import com.dalsavan.app.util.PictureSelectHelper
import pub.devrel.easypermissions.EasyPermissions as o_2
import com.luck.picture.lib.config.SelectMimeType

internal class PickPhotosAction(private val activity: GroupMessageActivity) : () -> Unit {

    override fun invoke() {
        activity.run {
            // When this check fails, o_2.o is called instead and the gallery is not opened.
            if (o_2.hasPermissions(this, *permissions.value)) {
                PictureSelectHelper.PictureSelectBuilder().also {
                    it.activity = activity
                    // Only the room left under the cap of 9 can be picked. For example, 3 photos
                    // allow 6 more.
                    it.maxSelectNum = (9 - photoAdapter.realCount)
                    it.enableCompress = true
                    it.mimeType = SelectMimeType.ofImage()
                }.openGallery2()
            } else o_2.requestPermissions(
                activity,
                "",
                1234,
                *permissions.value
            )
        }
    }
}
