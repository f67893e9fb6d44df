/*
 * Takes the saved photo's path and stores it on the activity. It then releases the camera and
 * switches the controls on the UI thread.
 */
package app.video2

import android.util.Log
import com.dalsavan.app.ui.video.VideoRecordActivity

class CaptureResultHandler(
    private val activity: VideoRecordActivity
) : (String) -> Unit {

    override fun invoke(imagepath: String) {
        Log.d(activity.tag, "转为拍照，获取到图片数据 $imagepath")
        activity.imgPath = imagepath
        activity.mCamera.lock()
        activity.mCamera.stopPreview()
        activity.mCamera.release()
        activity.isCameraInUse = false
        activity.runOnUiThread(
            ControlsRevealRunnable(activity)
        )
    }
}
