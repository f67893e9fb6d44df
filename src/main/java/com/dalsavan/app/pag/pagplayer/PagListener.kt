/*
 * Bridges PAG view events to the suspended play coroutine. An end reports onPlaybackEnded and a
 * cancel reports onPlaybackFailed. Both then post a FinishRunnable to the owner, which removes the
 * views and resumes the coroutine on the UI thread.
 */
package com.dalsavan.app.pag.pagplayer

import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import org.libpag.PAGImageView

class PagListener(
    private val owner: EffectPlayerView,
    private val continuation: CancellableContinuation<Unit>,
    private val view: PAGImageView
) : PAGImageView.PAGImageViewListener {

    /**
     * Set by FinishRunnable on its first run, so a second posted runnable does nothing.
     */
    var finished = false

    override fun onAnimationUpdate(imageView: PAGImageView?) {}
    override fun onAnimationStart(imageView: PAGImageView?) {
        Log.d("EffectPlayerView", "PAG animation started")
    }

    override fun onAnimationEnd(imageView: PAGImageView?) {
        Log.d("EffectPlayerView", "PAG animation ended")
        owner.playbackCallback?.onPlaybackEnded()
        // 播放结束，切换至主线程中释放资源
        Log.d("EffectPlayerView", "Finishing PAG playback")
        owner.post(FinishRunnable(this, owner, continuation, view))
    }

    override fun onAnimationCancel(imageView: PAGImageView?) {
        Log.d("EffectPlayerView", "PAG animation cancelled")
        owner.playbackCallback?.onPlaybackFailed()
        // 播放结束，切换至主线程中释放资源
        Log.d("EffectPlayerView", "Finishing PAG playback")
        owner.post(FinishRunnable(this, owner, continuation, view))
    }

    override fun onAnimationRepeat(imageView: PAGImageView?) {}
}
