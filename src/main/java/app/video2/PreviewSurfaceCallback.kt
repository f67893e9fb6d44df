/*
 * Drives the front camera from the preview surface's lifecycle. surfaceCreated opens and
 * configures the camera, surfaceChanged starts the preview and unlocks the camera for recording,
 * and surfaceDestroyed stops the progress timer. Both surface methods take the holder from the
 * shared ObjectRef rather than from their argument.
 */
package app.video2

import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.SurfaceHolder
import com.dalsavan.app.ui.video.VideoRecordActivity
import kotlin.jvm.internal.Ref

class PreviewSurfaceCallback(
    private val activity: VideoRecordActivity,
    holder: Ref.ObjectRef<Any?>
) : SurfaceHolder.Callback {

    private val holderRef = holder
    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        try {
            activity.mSurfaceHolder = holderRef.element!! as SurfaceHolder
            val camera = activity.mCamera
            camera.startPreview()
            activity.onPreviewStarted()
            camera.cancelAutoFocus()
            // Unlocking lets MediaRecorder use the camera. CaptureResultHandler and
            // RecordClickListener lock it again before release, and isCameraInUse tracks that it
            // is held.
            camera.unlock()
            activity.isCameraInUse = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            activity.mSurfaceHolder = holderRef.element!! as SurfaceHolder
            // Any RuntimeException while opening or configuring, such as when no front camera can
            // be opened, finishes the activity.
            activity.mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
            activity.mCamera.setDisplayOrientation(90)
            activity.mCamera.setPreviewDisplay(holderRef.element as SurfaceHolder?)
            val camera = activity.mCamera
            // Changes to params take effect only when they are assigned back to camera.parameters
            // below.
            val params = camera.parameters
            activity.configureCamera()
            val supportedFocusModes = params.supportedFocusModes!!
            params.jpegQuality = 100
            params.pictureFormat = ImageFormat.JPEG
            // Continuous picture focus is preferred and continuous video is the fallback. When
            // neither is supported, the existing focus mode stays.
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            camera.parameters = params
        } catch (e: RuntimeException) {
            activity.finish()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        activity.handler.removeCallbacks(activity.progressRunnable)
    }
}
