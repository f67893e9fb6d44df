/*
 * Runs as a sticky foreground service. onCreate registers for app status and EventBus events, sets
 * the token callback, and requests the interval config and the agora key; the observers of those
 * requests start the heart timer and the IM login chain. It also starts a one-minute timer and
 * holds a partial wake lock. onStartCommand posts the call notification and calls
 * CallManagerService.tryResumeCall. The app status callbacks add and remove a draggable status
 * overlay, RTM call callbacks hand their work to coroutines on serviceScope, and onDestroy undoes
 * each of these steps.
 */
package com.dalsavan.app.keeplive

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.dispatch.StringUtils2
import app.foreground.ForegroundNotifier
import app.common.utils.CommonUtils2 as LogUtils2
import app.startup.LambdaAdapter
import app.store.StatusFileStore
import app.store.UserFileStore

import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.call.listener.CallListener
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.DangerPermission
import com.dalsavan.common.NotificationUtils
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.UIUtils
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseModel

import io.agora.rtm.RemoteInvitation
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import com.dalsavan.social.R

class LocalService : Service(), EventBusListener, ActivityLifecycleCallback.AppStatusCallback {

    /**
     * Acquired once in onCreate with no timeout, so it is held until onDestroy releases it.
     */
    var wakeLock: PowerManager.WakeLock? = null

    var windowManager: WindowManager? = null

    /**
     * Separate from KeepAliveManager.floatingView, which the overlay code uses; only
     * hideFloatingView touches this field.
     */
    var floatingView: View? = null

    /**
     * Kept as a Lazy object rather than a delegate, so readers use .value; the pixel size is
     * computed on first read with this service's metrics.
     */
    val floatingOffsetDp = lazy { UIUtils.dp2px(this@LocalService, 106) }
    val logoUri by lazy { Uri.parse("android.resource://$packageName/2131886080") }

    /**
     * Except on receipt, each callback runs the parent behaviour first and then launches its job
     * on serviceScope; Dispatchers.Main posts the job, so its body runs later on the main thread.
     */
    val callListener = object : CallListener() {
        override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
            super.onRemoteInvitationAccepted(invitation)
            serviceScope.launch { InvitationCallerJobOne(this@LocalService, invitation).run() }
        }

        override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
            super.onRemoteInvitationCanceled(invitation)
            serviceScope.launch { InvitationCallerJobTwo(this@LocalService, invitation).run() }
        }

        override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, i: Int) {
            super.onRemoteInvitationFailure(invitation, i)
            serviceScope.launch { InvitationCallerJobThree(this@LocalService, invitation).run() }
        }

        override fun onRemoteInvitationReceived(value: RemoteInvitation?) {
            val canDrawOverlays = DangerPermission.hasOverlayPermission(this@LocalService)
            val calling = CallManagerService.isCalling()
            val background = ActivityLifecycleCallback.inBackground
            // A floating call window is started only when no call is active and the app is in the
            // background; the overlay permission is sampled here and handed to the job.
            if (!calling && background) {
                serviceScope.launch { FloatingCallWindowJob(canDrawOverlays, this@LocalService, value).run() }
            }
            super.onRemoteInvitationReceived(value)
        }

        override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
            super.onRemoteInvitationRefused(invitation)
            serviceScope.launch { InvitationCallerJobFour(this@LocalService, invitation).run() }
        }
    }

    /**
     * SupervisorJob keeps one failed job from cancelling the others. It is declared after
     * callListener, which works because the listener reads it only when a callback fires, after
     * construction.
     */
    val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Suppress("DEPRECATION")
    override fun onForeground() {
        val canDrawOverlays = DangerPermission.hasOverlayPermission(this)
        val runBackground = StatusFileStore.getInstance().getBoolean("app_run_background")
        val isLoggedIn = UserFileStore.getInstance().isLoggedIn()
        // The view is added only when overlay permission is granted, app_run_background is stored
        // true, and a user is logged in.
        if (canDrawOverlays && runBackground && isLoggedIn) {
            try {
                val wm = getSystemService(WINDOW_SERVICE) as WindowManager
                val dm = DisplayMetrics()
                wm.defaultDisplay.getMetrics(dm)
                val params = WindowManager.LayoutParams()
                // TYPE_APPLICATION_OVERLAY is required from Android O on; older releases use
                // TYPE_PHONE.
                params.type =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
                params.format = PixelFormat.RGBA_8888
                // Not focusable and not touch-modal, so keys and touches outside the 56 dp square
                // go to the windows below.
                params.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                params.width = UIUtils.dp2px(this, 56)
                params.height = UIUtils.dp2px(this, 56)
                // END with x = 0 docks the view at the right edge, vertically centred;
                // FloatingTouchListener later edits these same params.
                params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                params.x = 0
                params.y = 0
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Stored in KeepAliveManager so updateOnlineStatus can reach it; the call after
                // addView paints the current online state.
                KeepAliveManager.floatingView = inflater.inflate(R.layout.layout_background_floating, null)
                wm.addView(KeepAliveManager.floatingView, params)
                KeepAliveManager.floatingView?.setOnTouchListener(
                    KeepAliveManager.FloatingTouchListener(params, wm)
                )
                KeepAliveManager.updateOnlineStatus(KeepAliveManager.isOnline)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackground() {
        try {
            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            // windowToken is non-null only while the view is attached, so removal runs only for an
            // added overlay; onDestroy also calls this.
            if (KeepAliveManager.floatingView?.windowToken != null) {
                wm.removeView(KeepAliveManager.floatingView)
                KeepAliveManager.floatingView = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun buildNotification(): Notification {
        // Channels exist only from Android O on; earlier builders get the bare id.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationUtils.createChannel("call", "Call", NotificationManager.IMPORTANCE_DEFAULT)
            NotificationUtils.createNotificationChannel(channel)
            channel.id
        } else {
            "call"
        }
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setSmallIcon(R.drawable.icon_notification_launcher)
        // The content and full-screen intents use the same request code and launch intent, so the
        // system resolves both to one PendingIntent that opens the launch activity.
        val contentIntent = PendingIntent.getActivity(
            this,
            0x1111,
            packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(contentIntent)
        val fullScreenIntent = PendingIntent.getActivity(
            this,
            0x1111,
            packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        builder.setFullScreenIntent(fullScreenIntent, true)
        builder.setContentTitle(getString(io.agora.rtc.R.string.app_name))
        builder.setContentText("Wait Income Call")
        builder.setCategory("call")
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        return builder.build()
    }

    fun hideFloatingView() {
        try {
            // Slides the view up by the 106 dp offset over 500 ms. The removal is posted with
            // the same 500 ms delay, so it runs as the animation ends. This acts on the service's
            // own floatingView field.
            if (floatingView?.windowToken != null) {
                floatingView?.animate()?.translationY(-floatingOffsetDp.value.toFloat())
                    ?.setDuration(500)?.start()
                floatingView?.postDelayed({
                    // The slid-out view leaves the window, as in onBackground.
                    if (floatingView?.windowToken != null) {
                        windowManager?.removeView(floatingView)
                    }
                    floatingView = null
                }, 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onEvent(event: Event) {
        when (event.eventId) {
            5652 -> {
                try {
                    // The try covers only the launch; errors inside the job go to the scope, where
                    // SupervisorJob keeps them from cancelling other jobs.
                    serviceScope.launch { EventArgsDispatchJob(event, this@LocalService).run() }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5653 -> {
                // InvokeHeartObserver posts the heart response's isOnline under this id.
                val online = event.eventValue as Boolean
                KeepAliveManager.updateOnlineStatus(online)
            }

            5671 -> {
                serviceScope.launch { BannerNotificationJob(event).run() }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The list is changed under its own lock, the same one onDestroy takes for removal.
        synchronized(ActivityLifecycleCallback.appStatusCallbacks) {
            ActivityLifecycleCallback.appStatusCallbacks.add(this)
        }
        EventBus.getInstance()
            .register(this)
        // Set before the requests below, so the login observer finds it when the token arrives.
        KeepAliveManager.onTokenReady = RtmCallListenerSetter(this)
        val model = KeepAliveManager.model
        // These two requests run independently: the first starts the heart timer on any outcome,
        // and the second starts the agora init, token and login chain.
        BaseModel.doRequestWithObserver(model.commonService?.commonConfig(), model.lifecycle, KeepIntervalTimeObserver())
        BaseModel.doRequestWithObserver(model.commonService?.getConfig(), model.lifecycle, InitAgoraSdkObserver())
        // The first tick comes after one minute, then one comes every minute until onDestroy
        // disposes it.
        KeepAliveManager.minuteDisposable = StringUtils2.applySchedulers(
            RxSchedulers,
            Observable.interval(1, 1, TimeUnit.MINUTES)
        )
            .subscribe(LambdaAdapter(1, AgoraStatusProbe))
        if (wakeLock == null) {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock =
                powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                    "Lumora:RemoteHeart"
                )
            wakeLock?.acquire()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled first, so no queued job runs against a service being torn down.
        serviceScope.cancel()
        synchronized(ActivityLifecycleCallback.appStatusCallbacks) {
            ActivityLifecycleCallback.appStatusCallbacks.remove(this)
        }
        // Removes the overlay if it is attached, then stops both timers; the heart timer lives in
        // the singleton and would otherwise keep ticking.
        onBackground()
        Log.d("KeepLive", "release: heart")
        KeepAliveManager.heartDisposable?.dispose()
        KeepAliveManager.minuteDisposable?.dispose()
        EventBus.getInstance()
            .unregister(this)
        if (wakeLock != null) {
            wakeLock?.release()
            wakeLock = null
        }
        Log.i("KeepLive", "LocalService onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i("KeepLive", "LocalService onStartCommand intent:$intent")
        // From Android S on, a start from the background can throw
        // ForegroundServiceStartNotAllowedException, which is logged rather than rethrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // 4353 + 2 is 4355, the same id as the pre-S branch, so every release posts
                    // the call notification under one id.
                    startForeground(4353 + 2, buildNotification())
                } else {
                    ForegroundNotifier.start(this, buildNotification())
                }
            } catch (e: ForegroundServiceStartNotAllowedException) {
                LogUtils2.logException(e)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                startForeground(4355, buildNotification())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs on every start, whether or not the move to the foreground succeeded.
        CallManagerService.tryResumeCall()
        // START_STICKY has the system recreate the service after it is killed and call this method
        // again with a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    fun cancelNotification(id: String) {
        // The length check is needed because isDigitsOnly returns true for an empty string. An id
        // beyond Int range is cancelled by its hash, as CallNotificationAction posted it.
        if (id.length != 0 && TextUtils.isDigitsOnly(id)) {
            // For example, "123" gives 123, since Long.hashCode equals the value for non-negative
            // numbers in Int range.
            val notificationId = id.toLong().hashCode()
            try {
                val mContext = BaseApp.getAppContext()
                NotificationManagerCompat.from(mContext)
                    .cancel(notificationId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
