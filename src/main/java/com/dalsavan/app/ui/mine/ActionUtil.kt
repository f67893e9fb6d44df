package com.dalsavan.app.ui.mine

import android.app.Activity
import android.content.Intent

/**
 * Starts the face verification (the camera recording of the host's face) from another screen.
 */
object ActionUtil {

    /**
     * Opens FaceVerificationActivity; with finishCaller the screen that asked is closed behind it.
     * The result stands for the caller's photo wall, which FaceVerificationActivity fills itself.
     */
    fun startFaceVerificationAction(activity: Activity, finishCaller: Boolean, result: PhotoWallSetResult) {
        activity.startActivity(Intent(activity, FaceVerificationActivity::class.java))
        if (finishCaller) activity.finish()
    }
}
