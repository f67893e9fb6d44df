/*
 * Runs one of nineteen unrelated deferred actions chosen by an integer selector, so a single
 * Runnable type can be posted for many callbacks. A caller builds it with a selector, a target
 * object and one argument. run() casts both objects to the types that selector expects and makes
 * the call. Instances share nothing and hold no state beyond their three constructor values.
 * Selectors 0 to 17 each have a branch, except 2 (a page turn on IntimacyExplainDialog2) and 18
 * (aligning a fourth-tab fragment below the anchor's top info bar): no compiled code posts those
 * two, and their classes are not built, so their branches are left out. Every other value goes to
 * the font callback.
 */
package com.dalsavan.app.cache

import app.listener.TaskRunner as ViewAction
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.opengl.EGLContext
import android.view.Gravity
import android.webkit.WebView
import androidx.core.content.res.ResourcesCompat
import androidx.work.ListenableWorker
import androidx.work.impl.StartStopToken
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.chat.dialog.IntimacyExplainDialog
import com.dalsavan.app.ui.mine.DateSetListener
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.imageloader.AppImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import io.agora.capture.framework.modules.consumers.BaseWindowConsumer
import io.agora.capture.framework.modules.producers.VideoProducer
import io.agora.capture.video.camera.CameraVideoChannel
import io.agora.capture.video.camera.VideoCapture
import io.agora.capture.video.camera.VideoCaptureFrame
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import databinding.LayoutCallingBinding
import org.libpag.PAGFile
import app.scheduler.TimeoutTracker

/**
 * The selector alone decides how target and argument are cast. A selector paired with objects of
 * other types fails with ClassCastException only when run() executes, not when the instance is
 * built.
 */
class DispatchRunnable(
    val selector: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (selector) {
            0  -> {
                val entry = argument as DemandGiftCacheManager.CacheEntry
                (target as DemandGiftCacheManager.GiftCacheCallback).onCacheLoaded(entry.gifts, entry.isDisplay)
            }
            1  -> {
                val entry = argument as DemandGiftCacheManager.CacheEntry
                @Suppress("UNCHECKED_CAST")
                (target as Function2<List<DemandGiftBean>, Boolean, Unit>).invoke(entry.gifts, entry.isDisplay)
            }
            // Ref.IntRef is a mutable box, so the page shown is whatever element holds when this
            // runs, not what it held when the runnable was created.
            3  -> (target as IntimacyExplainDialog).dialogBinding.viewPager2.setCurrentItem((argument as Ref.IntRef).element)
            4  -> {
                // Passes the date as a single-quoted string to the page's toSetDateCallBack
                // function. If the activity has no binding or web view, the safe calls skip the
                // load.
                val date = argument as String
                ((target as WebStaticActivity).binding?.webView as WebView?)?.loadUrl("javascript:toSetDateCallBack('$date')")
            }
            5  -> {
                val activity = (target as WebStaticActivity.JsBridge).activity
                val dateStr = argument as String
                try {
                    // Only yyyy-MM-dd text parses; on a ParseException the stack trace is printed
                    // and no dialog opens. For "1990-03-15" the calendar gives year 1990, month 2
                    // and day 15, because Calendar.MONTH is zero-based, which is the form
                    // DatePickerDialog takes.
                    val date = SimpleDateFormat("yyyy-MM-dd").parse(dateStr)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    // Today's date goes to the listener, while the parsed date only sets the
                    // picker's starting position.
                    val now = Date()
                    val nowCalendar = Calendar.getInstance()
                    nowCalendar.time = now
                    val currentYear = nowCalendar.get(Calendar.YEAR)
                    val currentMonth = nowCalendar.get(Calendar.MONTH)
                    val currentDay = nowCalendar.get(Calendar.DAY_OF_MONTH)
                    // 3 = AlertDialog.THEME_HOLO_LIGHT
                    val dialog = DatePickerDialog(
                        activity, 3,
                        DateSetListener(currentYear, currentMonth, currentDay, activity),
                        year, month, day
                    )
                    // The dialog itself is the click listener for both buttons, so confirm and
                    // cancel go through DatePickerDialog's own handling, with localized labels.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.str_confirm), dialog)
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.str_cancel), dialog)
                    dialog.show()
                    // The window is sized after show(). Its width is 90 percent of the display, so
                    // a screen 1080 pixels wide gives 972 pixels.
                    val window = dialog.window!!
                    window.setGravity(Gravity.CENTER)
                    val defaultDisplay = window.windowManager.defaultDisplay
                    val attributes = window.attributes
                    attributes.width = (defaultDisplay.width * 0.9).toInt()
                    window.attributes = attributes
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            6  -> (target as DeviceCacheManager).setContext(argument as Context)
            7  -> {
                // The trace's experiment metric goes to the shared transport, as AppStartTrace
                // logs it.
                target as AppStartTrace
                TransportManager.getInstance().log(
                    (argument as TraceMetric.Builder).build(),
                    ApplicationProcessState.FOREGROUND_BACKGROUND
                )
            }
            8  -> {
                // Fade the panel out, then run the follow-up action once the fade has finished.
                val panelView = (target as LayoutCallingBinding).cslProgramLayout
                val animator = panelView.animate().setDuration(300L)
                animator?.alpha(0f)
                // The 400 ms delay outlasts the 300 ms fade by 100 ms, so alpha has reached 0
                // before the follow-up runs.
                panelView.postDelayed(ViewAction(panelView, 28), 400L)
            }
            9  -> {
                val holder = target as CallActivity.CallingHolder
                val imageView: AppImageView = argument as RoundedImageView
                // If remoteUser or its avatar is null, toString() turns it into the text "null", and
                // that text is what loadBlurredUrl receives.
                imageView.loadBlurredUrl(2, 25, (holder.remoteUser?.avatar).toString())
            }
            10 -> (target as BaseWindowConsumer).onEglContextChanged(argument as EGLContext)
            11 -> (target as BaseWindowConsumer).drawFrame(argument as VideoCaptureFrame)
            12 -> (target as VideoProducer).pushVideoFrame(argument as VideoCaptureFrame)
            13 -> (target as CameraVideoChannel).setCameraStateListener(argument as VideoCapture.VideoCaptureStateListener)
            14 -> ChatActivity.startChatById(target as ChatActivity, argument as String)
            15 -> (target as TimeoutTracker).processor.stopWork(argument as StartStopToken, 3)
            16 -> {
                val worker = target as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = argument as ListenableFuture<ListenableWorker.Result>
                // The lock, the unmet flag and the result future are private fields of the worker.
                val fields = ConstraintTrackingWorker::class.java
                val lock = fields.getDeclaredField("lock").apply { isAccessible = true }.get(worker)!!
                val unmet = fields.getDeclaredField("areConstraintsUnmet").apply { isAccessible = true }
                @Suppress("UNCHECKED_CAST")
                val future = fields.getDeclaredField("future").apply { isAccessible = true }
                    .get(worker) as SettableFuture<ListenableWorker.Result>
                // Holding the lock makes the read of the unmet flag and the setting of the future
                // one step, as seen by other code that uses the same lock. When the constraints
                // are unmet the future completes with a retry result; otherwise it follows the
                // outcome of innerFuture.
                synchronized(lock) {
                    if (unmet.getBoolean(worker)) {
                        future.set(ListenableWorker.Result.retry())
                    } else {
                        future.setFuture(innerFuture)
                    }
                }
            }
            17 -> (argument as PAGFile.LoadListener).onLoad(PAGFile.Load(target as String))
            else -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
        }
    }
}

/**
 * The chat screen posts these runnables under this name.
 */
typealias TaskRunnable = DispatchRunnable
