package app.video.thumbnail

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.video2.ActivityHolder
import com.dalsavan.app.ui.video.VideoRecordActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * params[0] must be a String path or URL; the result is the thumbnail File handed to
 * onPostExecute, or null when none could be made.
 */
class VideoThumbnailTask : AsyncTask<Any, Any, Any>() {
    var activityHolder: ActivityHolder? = null

    override fun doInBackground(vararg params: Any): Any? {
        val retriever = MediaMetadataRetriever()
        val source = params.get(0) as String
        // The "http" prefix also matches "https"; remote sources use the overload that takes a
        // header map, here empty.
        if (source.startsWith("http")) retriever.setDataSource(source, HashMap<String, String>()) else retriever.setDataSource(source)
        val bitmap = retriever.frameAtTime
        val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image")
        var image: File? = null
        // A source the retriever cannot read gives no frame, and then no image either.
        if (bitmap != null && (path.exists() || path.mkdirs())) {
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
            val date = Date()
            // Names use the time to the second, so two thumbnails in one second share a file.
            image = File(path.getPath() + File.separator + "IMG_" + dateFormat.format(date) + ".jpg")
        }
        // An existing file with that name is deleted first. Without a frame or the folder image
        // stays null, nothing is written and null is returned.
        if (image?.exists() == true) image.delete()
        if (image != null) try {
            val matrix = Matrix()
            // Both sides scale to 480 independently, e.g. 1920x1080 uses 0.25 and about 0.444.
            matrix.postScale(480f / bitmap!!.width, 480f / bitmap!!.height)
            // 创建新的缩略图
            val bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
            val fos = FileOutputStream(image)
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            retriever.release()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    override fun onPostExecute(obj: Any?) {
        // A null result (no thumbnail) changes nothing.
        val image = obj as File? ?: return
        super.onPostExecute(image)
        // Read into a local so the null check and use see one value.
        val holder = activityHolder
        if (holder != null) {
            val activity: VideoRecordActivity = holder.activity
            Log.d(activity.tag, "获取到了第一帧")
            activity.videoPath = image.absolutePath
            val binding = activity.binding
            val layout: View? = if (binding != null) binding.previewLayout as LinearLayout? else null
            if (layout != null) {
                layout.visibility = View.VISIBLE
            }
        }
    }
}
