/*
 * Reacts only to camera capture errors, by stopping capture on the activity's camera manager when
 * one is set. The other callbacks do nothing, and the frame-rate hook returns null instead of
 * choosing a range.
 */
package app.call

import com.dalsavan.app.ui.callvideo.CallActivity
import io.agora.capture.video.camera.VideoCapture

class CameraStateListener(val activity: CallActivity) : VideoCapture.VideoCaptureStateListener {
    override fun onFirstCapturedFrame(width: Int, height: Int) {
    }

    override fun onCameraOpen() {
    }

    override fun onCameraClosed() {
    }

    override fun onCameraCaptureError(error: Int, msg: String?) {
        activity.cameraManager?.stopCapture()
    }

    override fun onSelectCameraFpsRange(supportFpsRangeList: List<*>?, targetFpsRange: VideoCapture.FrameRateRange?): VideoCapture.FrameRateRange? {
        return null
    }
}
