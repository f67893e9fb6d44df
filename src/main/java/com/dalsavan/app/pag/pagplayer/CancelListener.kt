/*
 * Tears down a PAG playback when its CancellationSignal fires. It pauses the view, detaches its
 * listener, removes the owner's child views and cancels the suspended playback coroutine.
 */
package com.dalsavan.app.pag.pagplayer

import android.os.CancellationSignal
import kotlinx.coroutines.CancellableContinuation
import org.libpag.PAGImageView

internal class CancelListener(
    private val listener: PagListener,
    private val owner: EffectPlayerView,
    private val continuation: CancellableContinuation<Unit>,
    private val view: PAGImageView
) : CancellationSignal.OnCancelListener {

    //释放资源，等待回收。
    override fun onCancel() {
        view.pause()
        view.removeListener(listener)
        owner.removeAllViews()
        continuation.cancel()
    }
}
