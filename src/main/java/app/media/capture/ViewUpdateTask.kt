/*
 * Applies one boolean update to a context object when run, choosing the branch by run_id. Each
 * branch casts mContext to the type it expects, so a mismatched pair fails with ClassCastException
 * only when run executes, not when the task is built. The branches set player state, store a
 * beauty-init result, or toggle a view's visibility.
 */
package app.media.capture

import app.player.Step4Binding

import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.t_2
import androidx.media3.exoplayer.z_2

import com.dalsavan.app.call.QuaveVelBeautyApplicator
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.mine.BeautyFaceActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.common.ToastUtil

import app.call.callbacks.HideOnEndAnimatorListener

import io.agora.capture.framework.modules.channels.VideoChannel

/**
 * run_id values 0 to 3 pick fixed branches, and any other value goes to the CallActivity branch.
 */
class ViewUpdateTask(val mContext: Any, val arg: Boolean, val run_id: Int) : Runnable
{
    override fun run() {
        when (run_id) {
            0 -> {
                VideoChannel.d(mContext as VideoChannel, arg)
            }
            1 -> {
                val player = ((mContext as Step4Binding).playerHolder as z_2).a
                // The value is written and the change passed on only when it differs, so running
                // again with the same arg does nothing.
                if (player.o0 != arg) {
                    player.o0 = arg
                    player.m.e(23, t_2(arg, 1))
                }
            }
            2 -> {
                val activity = mContext as BeautyFaceActivity
                // A destroyed activity is skipped, so no field is set and no toast is shown after
                // it is gone.
                if (!activity.isDestroyed) {
                    activity.quaveVelReady = arg
                    if (arg) {
                        Log.i("BeautyFaceActivity", "QuaveVel init success in settings")
                        QuaveVelBeautyApplicator.applySnapshot(activity.workingSnapshot)
                    } else {
                        Log.w("BeautyFaceActivity", "QuaveVel init failed in settings")
                        ToastUtil.show("Beauty init failed")
                    }
                }
            }
            3 -> {
                val activity = mContext as WebStaticActivity
                // Here arg true shows the layout and false makes it GONE; a null binding or field
                // leaves it unchanged.
                val view: View? = activity.binding?.f as ConstraintLayout?
                view?.visibility = if (!arg) View.GONE else View.VISIBLE
            }
            else -> {
                val activity = mContext as CallActivity
                val binding = activity.viewHolder?.binding
                // With no view holder or binding, this branch does nothing.
                if (binding != null) {
                    val animationView = binding.animationView
                    val drawable = animationView.e
                    // Let a running animation finish before changing visibility
                    if (drawable.f()) {
                        drawable.c.addListener(HideOnEndAnimatorListener(animationView, arg))
                    } else {
                        // The sense is inverted compared with the WebStaticActivity branch: arg
                        // true hides the view.
                        animationView.visibility = if (arg) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }
}
