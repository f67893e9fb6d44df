/*
 * When QuaveVel initialisation finishes, the result goes to a ViewUpdateTask that runs on the
 * activity's UI thread.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.quavevel.QuaveVelInitFinishedListener
import app.media.capture.ViewUpdateTask

class BeautyFaceInitListener(
    val activity: BeautyFaceActivity
) : QuaveVelInitFinishedListener {
    override fun onInitFinished(isFinished: Boolean) {
        activity.runOnUiThread(ViewUpdateTask(activity, isFinished, 2))
    }
}
