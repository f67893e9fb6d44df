/*
 * Turns raw JPEG bytes from the camera into a saved file and passes the file's absolute path to
 * the callback. It decodes the bytes, rotates the image 90 degrees and writes it at JPEG quality
 * 100 under the activity's dirPath. Data that cannot be decoded ends the task with a warning and
 * no callback.
 */
package app.video2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Log
import app.dispatch.StringUtils2
import com.dalsavan.app.ui.video.VideoRecordActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PhotoSaveTask(
    private val activity: VideoRecordActivity,
    private val data: ByteArray,
    private val callback: (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        val fileName = StringUtils2.concat(
            "IMG_",
            VideoRecordActivity.createFileName(),
            ".jpg"
        )
        val filePath = StringUtils2.join(
            activity.dirPath,
            File.separator,
            fileName
        )
        val file = File(filePath)
        var bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        if (bitmap != null) {
            val matrix = Matrix()
            // The rotation is about the image centre with filtering on. createBitmap sizes the
            // output to the rotated bounds, so a 640x480 frame becomes 480x640.
            matrix.setRotate(90f, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
            val newbm = Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true
            )
            // The source bitmap is recycled only after the rotated copy exists, and bitmap then
            // points at the copy.
            bitmap.recycle()
            bitmap = newbm
        }
        if (bitmap == null) {
            Log.w("PhotoSaveTask", "Photo data could not be decoded")
            return
        }
        file.createNewFile()
        val fos = FileOutputStream(file)
        val bos = BufferedOutputStream(fos)
        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        bos.flush()
        bos.close()
        val s = file.absolutePath
        // The EXIF orientation is read back from the written file and mapped to 0, 90, 180 or 270,
        // then logged below. A missing tag, an unknown value or an IOException leaves it at 0.
        var degrees = 0
        try {
            val orientation = ExifInterface(s).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("图片角度为：", degrees.toString())
        callback(file.absolutePath)
    }
}
