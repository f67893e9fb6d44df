/*
 * Resets an animation to its first frame when a MediaPlayer finishes playing. The kind chooses how
 * target is cast: 0 expects a ProfileActivity, and any other value expects an AnimationViews
 * holder.
 */
package com.dalsavan.app.ui.mine

import android.media.MediaPlayer
import binding.AnimationViews

class AnimationResetListener(private val target: Any, private val kind: Int) :
    MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer) {
        // If target does not match its kind, the cast throws ClassCastException when playback
        // completes.
        when (kind) {
            0 -> {
                val activity = target as ProfileActivity
                activity.voiceViews?.animation?.c()
                activity.voiceViews?.animation?.setProgress(0f)
            }

            else -> {
                val holder = target as AnimationViews
                holder.animation.c()
                holder.animation.setProgress(0f)
            }
        }
    }
}
