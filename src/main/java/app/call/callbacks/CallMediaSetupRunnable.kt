/*
 * Sets up the media views for a call, chosen by mode. Mode 0 reacts to the remote side's camera
 * state. When the camera is off, it replaces the remote container's content with a mute layout
 * that shows the peer's avatar and a blurred copy of it; otherwise it hands uid to ParamRunnable
 * with code 5. Mode 1 prepares local media: it enables audio and builds a camera preview only when
 * the matching permission is granted, then asks for whatever is missing when videoOff is set. All
 * view work goes through callActivity.callingHolder, so each step is skipped when the holder or
 * its binding is null.
 */
package app.call.callbacks

import android.os.Build
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.ParamRunnable
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.call.IRtcEngine
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions

// mode 0 toggles the remote video view, mode 1 sets up local audio/video
class CallMediaSetupRunnable private constructor(
    val callActivity: CallActivity,
    val uid: Int,
    val videoOff: Boolean,
    val mode: Int
) : Runnable {
    /**
     * Argument order picks the mode: (activity, uid, videoOff) builds mode 1.
     */
    constructor(callActivity: CallActivity, uid: Int, videoOff: Boolean) : this(callActivity, uid, videoOff, 1)
    /**
     * The order (videoOff, activity, uid) builds mode 0.
     */
    constructor(videoOff: Boolean, callActivity: CallActivity, uid: Int) : this(callActivity, uid, videoOff, 0)

    override fun run() {
        when (mode) {
            0 -> {
                if (videoOff) {
                    val holder = callActivity.callingHolder
                    holder?.run {
                        // isBlurred is set first because the block below fills in the avatar and
                        // the blur image only when it is true.
                        isBlurred = true
                        // Clearing first leaves the mute layout as the only child of
                        // remoteContainer.
                        binding?.flRemoteView?.removeAllViews()
                    }
                    val muteView = LayoutInflater.from(callActivity).inflate(R.layout.layout_calling_mutevideo, null)
                    callActivity.callingHolder?.binding?.flRemoteView?.addView(muteView)
                    val currentHolder = callActivity.callingHolder
                    if (currentHolder != null && currentHolder.isBlurred) {
                        val root = currentHolder.binding?.root
                        val remoteImg = root?.findViewById<RoundedImageView>(R.id.remote_img)
                        val avatarImg = root?.findViewById<RoundedImageView>(R.id.remote_avatar_img)
                        val lottieView = root?.findViewById<LottieAnimationView>(R.id.voice_anim_view)
                        lottieView?.setSpeed(1.0f)
                        lottieView?.playAnimation()
                        avatarImg?.setImageURI(currentHolder.remoteUser?.avatar)
                        // The same avatar is loaded sharp into the avatar view and blurred into
                        // remote_img behind it.
                        remoteImg?.loadBlurredUrl(2, 15, currentHolder.remoteUser?.avatar)
                    }
                    ToastUtil.show(R.string.call_off_camera_tip)
                } else {
                    val holder = callActivity.callingHolder
                    holder?.let {
                        // Posted through the holder's own activity, with both the holder and uid
                        // passed along.
                        callActivity.runOnUiThread(ParamRunnable(callActivity, uid, it, 5))
                    }
                }
            }
            else -> {
                val hasAudio = EasyPermissions.hasPermissions(callActivity, "android.permission.RECORD_AUDIO")
                if (hasAudio) {
                    // Audio is enabled only when the check passes; hasAudio is also reused for the
                    // permission request below.
                    IRtcEngine.get().enableAudio()
                }
                val hasCamera = EasyPermissions.hasPermissions(callActivity, "android.permission.CAMERA")
                if (hasCamera) {
                    val textureView = IRtcEngine.get().createTextureView(callActivity)
                    // The preview sits at elevation 10 and localOverlay is raised to 11 below, so
                    // the overlay draws above the video.
                    textureView.setElevation(10.0f)
                    // -1 for both sizes is MATCH_PARENT, so the preview fills localContainer.
                    FrameLayout.LayoutParams(-1, -1).also { textureView.setLayoutParams(it) }
                    val holder = callActivity.callingHolder
                    holder?.binding?.localView?.removeAllViews()
                    val currentHolder = callActivity.callingHolder
                    currentHolder?.binding?.localView?.addView(textureView)
                    callActivity.callingHolder?.binding?.tvVideoTime?.setElevation(11.0f)
                    val cameraManager = callActivity.cameraManager
                    // With a cameraManager, the preview goes through it, with uid passed as a
                    // string; otherwise the RTC engine drives the front camera itself.
                    if (cameraManager != null) {
                        cameraManager.setLocalPreview(textureView, 1, uid.toString())
                        callActivity.cameraManager?.setLocalPreviewMirror(2)
                        callActivity.cameraManager?.updatePreviewOrientation()
                    } else {
                        IRtcEngine.get().enableLocalVideo()
                        IRtcEngine.get().setUseFrontCamera()
                        IRtcEngine.get().setupLocalVideo(textureView, uid)
                    }
                }
                // The request runs only when videoOff is true and a permission is missing. For
                // example, with the camera granted and audio denied, it asks for RECORD_AUDIO
                // alone, plus BLUETOOTH_CONNECT on API 31 or newer.
                if (videoOff && (!hasCamera || !hasAudio)) {
                    val permissions = mutableListOf<String>()
                    if (!hasCamera) {
                        permissions.add("android.permission.CAMERA")
                    }
                    if (!hasAudio) {
                        permissions.add("android.permission.RECORD_AUDIO")
                    }
                    if (Build.VERSION.SDK_INT >= 31) {
                        permissions.add("android.permission.BLUETOOTH_CONNECT")
                    }
                    val message = callActivity.getString(R.string.apply_permission_tip)
                    // cameraPermissionRequestCode tags the request so the activity can match the
                    // result.
                    EasyPermissions.requestPermissions(callActivity, message, callActivity.cameraPermissionRequestCode, *permissions.toTypedArray())
                }
            }
        }
    }
}
