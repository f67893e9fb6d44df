/*
 * Reacts to player events on TrainingVideoActivity. When the video is prepared, it hides the cover
 * and makes the controller enabled, clickable and fully opaque. Errors and completion are only logged.
 */
package com.dalsavan.app.ui.play

import android.util.Log
import com.dalsavan.app.ui.video.EmptyControlVideo
import com.dalsavan.common.hide

class TrainingPlayerListener(private val activity: TrainingVideoActivity) : EmptyControlVideo.OnPlayerListener {

    override fun onPrepared() {
        Log.d("TAG", "onPrepared:")
        activity.viewBinding.ivTrainingCover.hide()
        activity.viewBinding.srlVideoController.run {
            isEnabled = true
            isClickable = true
            alpha = 1F
        }
    }

    override fun onError2() {
        Log.d("TAG", "onError:")
    }

    override fun onCompletion() {
        Log.d("TAG", "onCompletion:")
    }

}
