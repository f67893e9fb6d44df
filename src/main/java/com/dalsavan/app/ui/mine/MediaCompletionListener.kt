/*
 * Stops the voice animation and rewinds it to the start when playback completes. An action code of
 * 0 treats the target as a ProfileActivity, whose binding may be null. Any other code treats it as
 * a UserDataBinding.
 */
package com.dalsavan.app.ui.mine

import android.media.MediaPlayer
import app.ui.binding.UserDataBinding

class MediaCompletionListener(private val target: Any, private val action: Int) :
    MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        when (action) {
            0 -> {
                // A target that does not match its code's type throws ClassCastException here.
                val activity = target as ProfileActivity
                activity.binding?.voiceAnimView?.cancelAnimation()
                activity.binding?.voiceAnimView?.setProgress(0f)
            }
            else -> {
                val binding = target as UserDataBinding
                binding.voiceAnimView.cancelAnimation()
                binding.voiceAnimView.setProgress(0f)
            }
        }
    }
}
