/*
 * Camera capture listener for CallActivity that reacts only to capture errors, by stopping capture
 * through the activity's camera manager.
 */
package app.call.callbacks

import com.dalsavan.app.ui.callvideo.CallActivity
import io.agora.capture.video.camera.VideoCapture

class CameraStateListener(
    val activity: CallActivity
) : VideoCapture.VideoCaptureStateListener {
    override fun onFirstCapturedFrame(width: Int, height: Int) = Unit

    override fun onCameraOpen() = Unit

    override fun onCameraCaptureError(error: Int, message: String?) {
        activity.cameraManager?.stopCapture()
    }

    override fun onCameraClosed() = Unit

    /**
     * Offers no fps range of its own.
     */
    override fun onSelectCameraFpsRange(fps: MutableList<IntArray>?, target: VideoCapture.FrameRateRange?): VideoCapture.FrameRateRange? = null
}
