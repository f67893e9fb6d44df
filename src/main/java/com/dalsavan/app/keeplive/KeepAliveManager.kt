/*
 * Holds keep-alive state shared with LocalService and the response observers: the heart timer, the
 * online flag shown on the floating overlay, and the token callback. KeepIntervalTimeObserver
 * restarts the heart timer with heartIntervalSeconds as it stands at that moment. As
 * IMStatusListener it logs out of IMCoreManager while connecting or disconnected, and it requests
 * a fresh RTM token once connected, which LoginAgoraObserver turns into a login.
 */
package com.dalsavan.app.keeplive

import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import app.dispatch.StringUtils2
import app.startup.LambdaAdapter
import app.chat.history.IMCoreManager
import app.store.UserFileStore

import com.dalsavan.app.model.CommonModel
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.im.listener.IMStatusListener
import com.dalsavan.social.R
import com.evlato.event.Analytics

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs

object KeepAliveManager : IMStatusListener {

    /**
     * Disposed before every restart, so at most one heart timer runs; LocalService.onDestroy
     * disposes it too.
     */
    var heartDisposable: Disposable? = null

    var minuteDisposable: Disposable? = null

    /**
     * Kept even while no overlay exists, so LocalService.onForeground can paint a new view with
     * the last known state.
     */
    var isOnline = false

    var floatingView: View? = null

    /**
     * Set by LocalService.onCreate and invoked by LoginAgoraObserver after each successful login.
     */
    var onTokenReady: (() -> Unit)? = null

    val model = CommonModel(null)

    /**
     * Read only when restartHeartTimer builds a new interval, so a changed value applies from the
     * next restart.
     */
    var heartIntervalSeconds: Long = 10L

    fun restartHeartTimer() {
        heartDisposable?.dispose()
        // interval(0, n) emits at once and then every n seconds; with the default of 10 it ticks
        // at 0, 10 and 20 s.
        heartDisposable = StringUtils2.applySchedulers(
            RxSchedulers,
            Observable.interval(
                0,
                heartIntervalSeconds,
                TimeUnit.SECONDS
            )
        )
            .subscribe(LambdaAdapter(2, KeepHeartStarter))
    }

    fun loginAgora() {
        BaseModel.doRequestWithObserver(model.commonService?.getRtmToken(), model.lifecycle, LoginAgoraObserver())
    }

    fun updateOnlineStatus(online: Boolean) {
        isOnline = online
        val view = floatingView ?: return
        val tvOnline = view.findViewById<TextView>(R.id.tv_online)
        val ivOnline = floatingView?.findViewById<ImageView>(R.id.iv_online)
        // Online shows green text, the online string and the normal logo; offline shows white text
        // and the disabled logo.
        val colorResId = if (online) Color.parseColor("#03D95D") else Color.WHITE
        tvOnline?.setText(if (online) R.string.online else R.string.offline)
        tvOnline?.setTextColor(colorResId)
        val resId = if (online) R.drawable.ic_background_float_logo else R.drawable.ic_background_float_logo_disable
        ivOnline?.setImageResource(resId)
    }

    class FloatingTouchListener(
        private val layoutParams: WindowManager.LayoutParams,
        private val windowManager: WindowManager
    ) : View.OnTouchListener {

        /**
         * lastRaw values hold the previous event's position for per-move deltas; downRaw values
         * keep the press position for the tap test.
         */
        private var lastRawX = 0
        private var lastRawY = 0
        private var isClickCandidate = false
        private var downRawX = 0
        private var downRawY = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                    downRawX = lastRawX
                    downRawY = lastRawY
                    isClickCandidate = true
                }

                MotionEvent.ACTION_MOVE -> {
                    val rawX = event.rawX.toInt()
                    val rawY = event.rawY.toInt()
                    val movedX = rawX - lastRawX
                    val movedY = rawY - lastRawY
                    Log.i("IMConnectService", "ACTION_MOVE movedX:$movedX")
                    Log.i("IMConnectService", "ACTION_MOVE movedX:$movedY")
                    lastRawX = rawX
                    lastRawY = rawY
                    // The overlay uses Gravity.END, so x counts leftward from the right edge:
                    // dragging 20 px right lowers x by 20 and moves the view 20 px right. The y
                    // value, measured from the vertical centre, follows the finger directly.
                    layoutParams.x -= movedX
                    layoutParams.y += movedY
                    windowManager.updateViewLayout(v, layoutParams)
                    // A total move since the press beyond the touch slop, in either direction,
                    // cancels the tap; a tap's own small jitter keeps it.
                    val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                    if (abs(rawX - downRawX) > slop || abs(rawY - downRawY) > slop) {
                        isClickCandidate = false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Only a press that never left the touch slop counts as a tap, and it brings
                    // up the app's launch activity.
                    if (isClickCandidate) {
                        val launchIntent = v.context.packageManager.getLaunchIntentForPackage(v.context.packageName)
                        v.context.startActivity(launchIntent)
                    }
                }
            }
            // Consuming every event keeps the whole gesture, including MOVE and UP, coming to this
            // listener.
            return true
        }
    }

    override fun onConnecting() {
        // Logs out on connecting and on disconnected alike; a new login happens only through
        // onConnected.
        IMCoreManager.getInstance().logout()
    }

    override fun onConnected() {
        loginAgora()
    }

    override fun onDisconnected() {
        IMCoreManager.getInstance().logout()
    }

    override fun onUserSigExpired() {}

    override fun onKickedOffline() {}

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        Log.d("IMCore", "onConnectionStateChanged: state:$state reason:$reason")
        Analytics.trackEventWithParams(
            "im_connection_agora_state",
            mapOf(
                "change_state" to state,
                "change_reason" to reason,
                "uid" to UserFileStore.getInstance().getUid().toString(),
                "page_location" to "ImConnectService"
            )
        )
    }
}
