/*
 * Runs on the owner's UI thread after a PAG animation ends or is cancelled, and ends that playback
 * once. The finished flag makes later runs return, so the continuation is resumed a single time.
 */
package com.dalsavan.app.pag.pagplayer

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import org.libpag.PAGImageView

internal class FinishRunnable(
    private val listener: PagListener,
    private val owner: EffectPlayerView,
    private val continuation: CancellableContinuation<Unit>,
    private val view: PAGImageView
) : Runnable {

    override fun run() {
        if (listener.finished) {
            return
        }

        listener.finished = true
        // 移除所有视图，清除资源
        owner.removeAllViews()
        // 恢复协程，结束本次播放
        continuation.resume(Unit)
        // 释放资源
        view.removeListener(listener)
    }
}
