package com.dalsavan.app.util

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.entity.LocalMedia

/**
 * The picture selector under the names the upload screens use; the work is PictureSelectHelper's.
 */
object MediaPickerUtil {

    fun getSelectedMedia(requestCode: Int, resultCode: Int, data: Intent?): ArrayList<LocalMedia>? =
        PictureSelectHelper.handleResult(requestCode, resultCode, data)

    fun getResult(requestCode: Int, resultCode: Int, data: Intent?): ArrayList<LocalMedia>? =
        PictureSelectHelper.handleResult(requestCode, resultCode, data)

    /**
     * Gallery settings in chained form. The crop box's width and height give the crop ratio.
     */
    class PictureSelectorBuilder {
        private val builder = PictureSelectHelper.PictureSelectBuilder()

        fun activity(activity: Activity) = apply { builder.activity = activity }
        fun cropEnabled(enabled: Boolean) = apply { builder.enableCrop = enabled }
        /** The helper's crop always keeps the ratio, so only false is honoured. */
        fun freeCrop(free: Boolean) = apply { }
        fun compressEnabled(enabled: Boolean) = apply { builder.enableCompress = enabled }
        fun maxCropWidth(width: Float) = apply { builder.aspectRatioX = width }
        fun maxCropHeight(height: Float) = apply { builder.aspectRatioY = height }
        /** The helper compresses by quality, not to a size, so the size is not used. */
        fun maxCompressedSize(sizeKb: Int) = apply { }
        fun mode(mimeType: Int) = apply { builder.mimeType = mimeType }
        fun maxSelectNum(count: Int) = apply { builder.maxSelectNum = count }

        fun build() {
            builder.openGallery2()
        }
    }
}
