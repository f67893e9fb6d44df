package com.dalsavan.app.pag.pagplayer

import android.util.Log
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * VAP callbacks for one effect: the end or a failure is reported to the owner's callback, and on
 * the main thread the views are removed and the waiting play() resumes, once.
 */
class EffectAnimListener(
    private val owner: EffectPlayerView,
    private val continuation: CancellableContinuation<Unit>
) : IAnimListener {

    private var finished = false

    override fun onVideoStart() {
        Log.d("EffectPlayerView", "VAP animation started")
    }

    override fun onVideoComplete() {
        Log.d("EffectPlayerView", "VAP animation ended")
        owner.playbackCallback?.onPlaybackEnded()
        owner.post { finish() }
    }

    override fun onVideoDestroy() {
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        Log.d("EffectPlayerView", "VAP animation failed: $errorType $errorMsg")
        owner.playbackCallback?.onPlaybackFailed()
        owner.post { finish() }
    }

    private fun finish() {
        if (finished) return
        finished = true
        owner.removeAllViews()
        continuation.resume(Unit)
    }
}
