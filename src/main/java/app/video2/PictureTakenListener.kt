/*
 * Handles a finished camera capture by starting a thread that saves the photo and then hands its
 * path to CaptureResultHandler. Null data is ignored.
 */
package app.video2

import android.hardware.Camera
import com.dalsavan.app.ui.video.VideoRecordActivity
import util.thread.FunctionThread

class PictureTakenListener(
    private val activity: VideoRecordActivity
) : Camera.PictureCallback {

    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        if (data != null) {
            val callback = CaptureResultHandler(activity)
            val task = PhotoSaveTask(activity, data, callback)
            FunctionThread(task).start()
        }
    }
}
