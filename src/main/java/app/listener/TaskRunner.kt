/*
 * Runs one of 29 small actions, chosen by kind when run is called, with target cast to the type
 * that branch expects. The pairing of kind and target type is the whole contract: a mismatched
 * pair fails with ClassCastException only at run time, not at construction. The runner keeps no
 * state beyond its two fields. Branches 5, 11, 16 and 19 clear or flag fields on their target, so
 * running the same instance again does little or nothing.
 */
package app.listener

import android.app.Activity
import android.graphics.Rect
import android.graphics.Typeface
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.j_2
import androidx.appcompat.app.N_2
import androidx.core.app.ActivityCompat
import androidx.core.graphics.q_2
import androidx.emoji2.text.n_2
import androidx.lifecycle.t_2
import androidx.media3.exoplayer.analytics.r_2
import androidx.media3.exoplayer.analytics.v_2
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView

import com.cb.pay.PayResultHandler
import com.dalsavan.app.keeplive.LocalService
import com.dalsavan.app.presenter.ShareInvitedPresenter
import com.dalsavan.app.ui.shareinvite.InvitedActivity
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.ui.view.DraggableView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.installations.FirebaseInstallations
import com.vanniktech.emoji.EmojiView

import java.nio.MappedByteBuffer

import kotlin.jvm.functions.Function0

// Runs one of several small tasks on target, chosen by kind.
class TaskRunner(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Wraps a no-argument lambda as kind 23, whose branch casts target back to Function0 and
     * invokes it.
     */
    constructor(onDismiss: () -> Unit) : this(onDismiss, 23)

    override fun run() {
        when (this.kind) {
            0 -> {
                // Both requests go through a safe call, so with no presenter attached only
                // showLoading runs.
                val activity: InvitedActivity = this.target as InvitedActivity
                activity.showLoading()
                (activity.presenter as ShareInvitedPresenter?)?.requestInviteInfo()
                (activity.presenter as ShareInvitedPresenter?)?.requestInvitedList()
            }

            1 -> {
                val popup = this.target as com.vanniktech.emoji.a_2
                val popupWindow = popup.k
                val activity = popup.i
                // Places the popup from the bottom of the activity window's visible frame: a frame
                // bottom of 1800 and popup.c of 120 give y = 1920, which is passed to
                // showAtLocation on popup.h with gravity 0 and x 0.
                val rect: Rect = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                val y: Int = rect.bottom + popup.c
                popupWindow.showAtLocation(popup.h, 0, 0, y)
            }

            2 -> {
                val emojiView: EmojiView = this.target as EmojiView
                emojiView.recentEmoji.a()
                emojiView.variantEmoji.a()
            }

            3 -> {
                val owner = this.target as L3.m_2
                owner.d.g(E3.b_2(owner, 7))
            }

            4 -> {
                val handler: PayResultHandler = this.target as PayResultHandler
                // If the reference yields no activity, nothing is finished.
                handler.activityRef.get()?.finish()
            }

            5 -> {
                val executor: j_2 = this.target as j_2
                // Runs the pending task at most once. b is cleared only after run returns, so if
                // it throws, b stays set and a later run tries it again.
                val pending = executor.b
                if (pending != null) {
                    pending.run()
                    executor.b = null
                }
            }

            6 -> {
                androidx.activity.k_2.a(this.target as androidx.activity.k_2)
            }

            7 -> {
                ActivityCompat.a(this.target as Activity)
            }

            8 -> {
                val loader = this.target as androidx.emoji2.text.k_2
                // If h is null the branch returns before fetching anything; the check runs under
                // lock d, which also guards the later calls on h.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }

                try {
                    val fontInfo = loader.c()
                    val resultCode: Int = fontInfo.e
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                        }
                    }

                    // A non-zero result becomes an exception here, which the catch below hands to
                    // h.g, so it takes the same path as any load error.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }

                    // Each m_2.a call is paired with m_2.b in a finally block and nested, so the
                    // inner pair closes before the outer one even when opening the file or
                    // building n_2 throws.
                    val metadataRepo: n_2 = try {
                        androidx.core.os.m_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface: Typeface? = androidx.core.graphics.j_2.a.g(loader.a, arrayOf(fontInfo), 0)
                        val buffer: MappedByteBuffer? = q_2.n(loader.a, fontInfo.a)
                        // Both the typeface and the mapped buffer are required; if either is null
                        // the load counts as failed.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            androidx.core.os.m_2.a("EmojiCompat.MetadataRepo.create")
                            n_2(typeface, q0.g.F(buffer))
                        } finally {
                            androidx.core.os.m_2.b()
                        }
                    } finally {
                        androidx.core.os.m_2.b()
                    }

                    // h is read again under d and through a safe call, so if it is null by now the
                    // result is dropped.
                    synchronized(loader.d) {
                        loader.h?.h(metadataRepo)
                    }
                    // b is called on both the success and the failure path, once per attempt that
                    // gets past the first check.
                    loader.b()
                } catch (error: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.g(error)
                    }
                    loader.b()
                }
            }

            9 -> {
                val owner: t_2 = this.target as t_2
                // ON_PAUSE goes out only when b is zero, and c records it. ON_STOP needs a at zero
                // and c set, so stop never precedes pause. For example b = 0 and a = 0 send
                // ON_PAUSE, then ON_STOP, and set d; b = 1 with c false sends nothing.
                val registry = owner.f
                if (owner.b == 0) {
                    owner.c = true
                    registry.e(androidx.lifecycle.g.a_2.ON_PAUSE)
                }

                if (owner.a == 0 && owner.c) {
                    registry.e(androidx.lifecycle.g.a_2.ON_STOP)
                    owner.d = true
                }
            }

            10 -> {
                val collector: v_2 = this.target as v_2
                val eventTime = collector.b()
                collector.j(eventTime, 1028, r_2(eventTime, 2))
                collector.f.d()
            }

            11 -> {
                val reference = this.target as androidx.media3.exoplayer.drm.d_2
                // c marks the reference as released, so the call to b, the removal from d.n and
                // the flag update happen only once.
                if (!reference.c) {
                    reference.b?.d(reference.a)
                    reference.d.n.remove(reference)
                    reference.c = true
                }
            }

            12 -> {
                (this.target as androidx.media3.exoplayer.drm.b_2).d(null)
            }

            13 -> {
                (this.target as androidx.media3.exoplayer.hls.l_2).b()
            }

            14 -> {
                (this.target as HandlerThread).quit()
            }

            15 -> {
                (this.target as androidx.media3.exoplayer.smoothstreaming.d_2).x()
            }

            16 -> {
                val spherical: SphericalGLSurfaceView = this.target as SphericalGLSurfaceView
                val surface = spherical.h
                // Listeners are told only when a surface exists. Both g and h are released and
                // then set to null, so a second run releases nothing.
                if (surface != null) {
                    for (listener in spherical.a) {
                        listener.b()
                    }
                }

                spherical.g?.release()

                surface?.release()

                spherical.g = null
                spherical.h = null
            }

            17 -> {
                (this.target as DefaultTimeBar).f(false)
            }

            18 -> {
                (this.target as PlayerControlView).o()
            }

            19 -> {
                val service: LocalService = this.target as LocalService
                val floatView = service.floatView
                // removeView is called only when a float view exists, and the field is cleared
                // either way.
                if (floatView != null) {
                    service.windowManager?.removeView(floatView)
                }
                service.floatView = null
            }

            20 -> {
                (this.target as RelativeLayout).performClick()
            }

            21 -> {
                AnimationButton.playAnimation(this.target as AnimationButton)
            }

            22 -> {
                DraggableView.updatePosition(this.target as DraggableView)
            }

            23 -> {
                (this.target as Function0<*>).invoke()
            }

            24 -> {
                (this.target as CarouselLayoutManager).F()
            }

            25 -> {
                val tracker = this.target as V3.f_2
                // c is reset first. When i exists and its h() returns true, e is called again with
                // b. Otherwise, when the behavior's h equals 2, x is called with b. Any other
                // state does nothing more.
                tracker.c = false
                val behavior: SideSheetBehavior<*> = tracker.e as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.h()) {
                    tracker.e(tracker.b)
                } else if (behavior.h == 2) {
                    behavior.x(tracker.b)
                }
            }

            26 -> {
                FirebaseInstallations.d(this.target as FirebaseInstallations)
            }

            27 -> {
                (this.target as N_2).V(true)
            }

            28 -> {
                val group: ViewGroup = this.target as ViewGroup
                // alpha is set back to 1 after hiding, so the group is fully opaque when it is
                // next made visible.
                group.visibility = View.INVISIBLE
                group.alpha = 1f
            }

            else -> {
                // Every kind not matched above, negatives included, lands here, so target must be
                // a TextView.
                val titleView: TextView = this.target as TextView
                titleView.isSelected = true
                titleView.requestFocus()
            }
        }
    }
}
