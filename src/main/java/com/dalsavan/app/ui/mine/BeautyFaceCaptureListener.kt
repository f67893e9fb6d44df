/*
 * Connects camera capture events to BeautyFaceActivity. When the first frame arrives, it reapplies
 * the activity's working snapshot if quaveVelReady is set. A capture error is logged and stops the
 * camera, and open and close events are ignored.
 */
package com.dalsavan.app.ui.mine

import android.util.Log
import android.util.Range
import com.dalsavan.app.call.QuaveVelBeautyApplicator
import io.agora.capture.video.camera.VideoCapture

class BeautyFaceCaptureListener(private val activity: BeautyFaceActivity) :
    VideoCapture.VideoCaptureStateListener {

    override fun onFirstCapturedFrame(width: Int, height: Int) {
        // Re-apply the working snapshot once camera frames arrive.
        if (activity.quaveVelReady) {
            QuaveVelBeautyApplicator.applySnapshot(activity.workingSnapshot)
        }
    }

    override fun onCameraCaptureError(error: Int, msg: String?) {
        Log.e("BeautyFaceActivity", "camera capture error: $error $msg")
        activity.stopCamera(false)
    }

    override fun onCameraClosed() {
        // no-op
    }

    override fun onCameraOpen() {
        // no-op
    }

    /**
     * No frame rate range is ever chosen here; null is returned for every input.
     */
    override fun onSelectCameraFpsRange(
        fpsList: List<Range<Int>>?,
        autoFocusFps: VideoCapture.FrameRateRange?,
    ): VideoCapture.FrameRateRange? = null
}
