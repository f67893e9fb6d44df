/*
 * Packs a target, a payload and an int arg into one Runnable. When run, it picks a branch by
 * action and casts target and payload to the types that branch needs; a mismatched combination
 * throws ClassCastException at run time. Action 0 rebinds the remote video view in a CallActivity.
 * The other branches forward arg and payload to listener or helper calls.
 */
package app.call

import android.util.Pair
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.i_2
import androidx.media3.exoplayer.V_2
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import com.galravan.xeengine.lightningrender.`LightningRenderImpl$3`
import com.dalsavan.app.call.IRtcEngine
import com.dalsavan.app.ui.callvideo.CallActivity
import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.consumers.IVideoConsumer
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import app.locale.LocaleHolder
import playback.ActivityCenterBinding

class DispatchRunnable(val target: Any, val payload: Any, val arg: Int, val action: Int) : Runnable {

    /**
     * Takes arg before payload; both orders build the same object.
     */
    constructor(target: Any, arg: Int, payload: Any, action: Int) : this(target, payload, arg, action)

    override fun run() {
        when (action) {
            0 -> { //展示对方的画面
                val callPanel = target as CallActivity
                val holder = payload as CallActivity.CallingViewHolder
                callPanel.callingHolder?.isBlurring = false
                // Old views are removed so only the new texture view remains in the container.
                callPanel.callingHolder?.binding?.remoteVideoContainer?.removeAllViews()
                val textureView = IRtcEngine.get().createTextureView(callPanel)
                callPanel.callingHolder?.binding?.remoteVideoContainer?.addView(textureView)
                val uid = arg
                IRtcEngine.get().setupRemoteVideo(textureView, uid)
                // Reapplies blur from the toggle's state on the payload holder; with no toggle,
                // nothing is applied.
                callPanel.callingHolder?.binding?.blurToggle?.isActivated?.let { it1 -> holder.toggleBlurFrame(it1) }
            }
            1 -> {
                ((target as LocaleHolder).callback as DiagnosticsCallback).b(arg, payload as Serializable)
            }

            2 -> {
                (target as CopyOnWriteArraySet<i_2<Any>>).forEach {
                    // Entries whose d is set are skipped. An arg of -1 skips it.b.e but still sets
                    // c and invokes the event.
                    if (!it.d) {
                        if (arg != -1) {
                            it.b.e(arg)
                        }
                        it.c = true
                        val listener = payload as ListenerSet.Event<Any>
                        listener.invoke(it.a)
                    }
                }
            }
            // The payload must be a Pair of an Int and a MediaPeriodId, passed on together with
            // arg.
            3 -> {
                ((target as ActivityCenterBinding).player as V_2).h.onDrmSessionAcquired(
                    (payload as Pair<*, *>).first as Int,
                    payload.second as MediaSource.MediaPeriodId,
                    arg)
            }
            4 -> {
                (target as DrmSessionEventListener.EventDispatcher).let {
                    val listener = payload as DrmSessionEventListener
                    // Window index and period id come from the dispatcher; arg is the third, int
                    // argument.
                    listener.onDrmSessionAcquired(it.windowIndex, it.mediaPeriodId, arg)
                }
            }
            5 -> {
                `LightningRenderImpl$3`.c(target as `LightningRenderImpl$3`, arg, payload as String)
            }
            else -> {
                VideoChannel.c(target as VideoChannel, arg, payload as IVideoConsumer)
            }
        }
    }
}
