/*
 * Handles clicks on the training video screen. Action 0 closes the activity. Any other action
 * controls playback of binding field h, cast to EmptyControlVideo, according to its current state.
 * When it pauses, resumes or starts playback, it also shows, hides or makes invisible the views e,
 * d and g.
 */
package com.dalsavan.app.ui.play

import android.view.View
import com.dalsavan.app.ui.video.EmptyControlVideo
import com.dalsavan.common.hide
import com.dalsavan.common.invisible
import com.dalsavan.common.show

class TrainingVideoClickListener(private val activity: TrainingVideoActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {

            0 -> {
                activity.finish()
            }

            else -> {
                // States 2 and 5 are treated as playing and paused, as the branch comments say.
                // Any other state hides e, makes g invisible and starts playback through
                // startPlayLogic, but leaves d unchanged.
                when (activity.viewBinding.videoPlayer.currentState) {
                    // playing: pause
                    2 -> {
                        activity.viewBinding.ivVideoPlay.show()
                        activity.viewBinding.tvPlayTime.hide()
                        activity.viewBinding.tvTrainingText.show()

                        activity.viewBinding.videoPlayer.onVideoPause()
                    }

                    // paused: resume
                    5 -> {
                        activity.viewBinding.ivVideoPlay.hide()
                        activity.viewBinding.tvPlayTime.show()
                        activity.viewBinding.tvTrainingText.invisible()

                        activity.viewBinding.videoPlayer.onVideoResume()
                    }

                    else -> {
                        activity.viewBinding.ivVideoPlay.hide()
                        activity.viewBinding.tvTrainingText.invisible()
                        activity.viewBinding.videoPlayer.startPlayLogic()
                    }
                }


            }

        }

    }
}
