/*
 * Bundles a kind number with two untyped objects into a Runnable, so that many unrelated deferred
 * actions can share one class and be handed to executors or handlers. When run, the kind picks a
 * branch. That branch casts the two objects to the types it expects and performs one step: passing
 * cancellation between futures, notifying listeners or callbacks, opening dialogs, driving a
 * WebView, finishing a job, or passing the pair to static helpers of camera, rendering and engine
 * classes. Two secondary constructors form a two-stage pair: kind 18 computes a value on whatever
 * thread runs it, then posts a kind 19 instance to the main looper, which hands that value to a
 * callback there. Several branches read inaccessible fields of library classes by reflection.
 */
package androidx.work.impl

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.opengl.EGLContext
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.ListenableWorker
import androidx.work.impl.StartStopToken as t_2
import androidx.work.impl.constraints.trackers.ConstraintTracker as h_2
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import app.timer.TokenTimer
import worker.StoppedException

import com.galravan.xeengine.audio.IXAudioPlayer
import com.galravan.xeengine.event.DataEvent
import com.galravan.xeengine.game.GameEngine
import com.galravan.xeengine.game.XEngineRenderThread
import com.galravan.xeengine.lightningrender.LightningRenderImpl
import com.galravan.xeengine.lightningrender.`LightningRenderImpl$4`
import com.galravan.xeengine.lightningrender.StickerModel
import com.galravan.xeengine.lua.XELuaEngine
import com.galravan.xeengine.script.XEScriptEngine
import com.dalsavan.app.cache.DemandGiftCacheManager
import com.dalsavan.app.ui.chat.dialog.IntimacyExplainDialog
import com.dalsavan.app.ui.chat.dialog.IntimacyExplainDialog2
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.app.ui.mine.WebStaticDateSetListener
import com.dalsavan.social.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric

import io.agora.capture.framework.modules.channels.VideoChannel
import io.agora.capture.framework.modules.consumers.BaseWindowConsumer
import io.agora.capture.framework.modules.processors.IPreprocessor
import io.agora.capture.framework.modules.producers.VideoProducer
import io.agora.capture.video.camera.CameraVideoChannel
import io.agora.capture.video.camera.VideoCapture
import io.agora.capture.video.camera.VideoCaptureFrame

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import org.libpag.PAGFile

import androidx.core.provider.FontsContractCompat

/**
 * All three values are fixed at construction. Because target and argument are untyped, a mismatch
 * between the kind and the stored objects only shows when run executes, as a ClassCastException.
 */
class I_2(val kind: Int, val target: Any?, val argument: Any?): Runnable {

        /**
         * Builds the second stage of the main-thread hand-off: kind 19, with the callback as
         * target and the computed value as argument, which is the shape the TYPE_KTX2 branch
         * expects.
         */
        constructor(argument: Any?, fn2: Function1<Any?, Unit>) : this(19, fn2, argument)

        /**
         * Builds the first stage, kind 18, storing the producer as target and the callback as
         * argument; running it computes the value and posts a kind 19 instance to the main looper.
         */
        constructor(fn1: Function0<Any?>, fn2: Function1<Any?, Unit>) : this(kind = 18, target = fn1, fn2)

        /**
         * The numbers, not the names, decide the branch in run. TYPE_ALIYUN5 (29) has no branch of
         * its own, so it reaches the else branch together with any number outside 0 to 28.
         */
        companion object{
            const val TYPE_EMPTY = 0
            const val TYPE_CONSTRAINT = 1
            const val TYPE_HILT = 2
            const val TYPE_CALLBACK = 3
            const val TYPE_GIFT = 4
            const val TYPE_INTIMACY = 5
            const val TYPE_INTIMACY2 = 6
            const val TYPE_ORDER = 7
            const val TYPE_DATE = 8
            const val TYPE_HOME = 9
            const val TYPE_APPSTART = 10
            const val TYPE_BEAUTY = 11
            const val TYPE_BEAUTY2 = 12
            const val TYPE_BEAUTY3 = 13
            const val TYPE_4K = 14
            const val TYPE_TOKEN = 15
            const val TYPE_CONSTRAINT_HIL = 16
            const val TYPE_PAG = 17
            const val TYPE_KTX = 18
            const val TYPE_KTX2 = 19
            const val TYPE_FIREBASE = 20
            const val TYPE_TENCENT = 21
            const val TYPE_TENCENT2 = 22
            const val TYPE_TENCENT3 = 23
            const val TYPE_TENCENT4 = 24
            const val TYPE_ALIYUN = 25
            const val TYPE_ALIYUN2 = 26
            const val TYPE_ALIYUN3 = 27
            const val TYPE_ALIYUN4 = 28
            const val TYPE_ALIYUN5 = 29
        }

        /**
         * Each branch runs synchronously on the calling thread; only kind 18 moves part of its
         * work to another thread.
         */
        override fun run() {
            when(kind){
                TYPE_EMPTY -> {
                    val hilt = target as WorkerWrapper
                    val future = argument as ListenableFuture<*>
                    // Cancellation flows one way: when the wrapper's result future is cancelled,
                    // the given future is cancelled with interruption allowed; otherwise nothing
                    // happens.
                    if (hilt.mWorkerResultFuture.isCancelled) {
                        future.cancel(true)
                    }
                }
                TYPE_CONSTRAINT -> {
                    val hilt = target as List<ConstraintListener<Any?>>
                    val tracker = argument as h_2<*>
                    // Listeners are notified in list order, and the tracker's state is read again
                    // for each one; an empty list does nothing.
                    for (listener in hilt){
                        listener.onConstraintChanged(tracker.state)
                    }
                }
                TYPE_HILT -> {
                    val hilt = target as WorkForegroundRunnable
                    val future = argument as SettableFuture<Any?>
                    // While the runnable's own future is live, the argument future is bound to the
                    // worker's foregroundInfoAsync and completes with its outcome; if it was
                    // cancelled, the argument future is cancelled instead and the worker is not
                    // asked.
                    if (!hilt.future.isCancelled) {
                        // The runnable's worker is a field of the library class without accessor.
                        val workerField = WorkForegroundRunnable::class.java.getDeclaredField("mWorker")
                        // The field is looked up by its literal name, so getDeclaredField throws
                        // NoSuchFieldException from run if the class has no field of that name.
                        workerField.isAccessible = true
                        future.setFuture((workerField.get(hilt) as ListenableWorker).foregroundInfoAsync)
                    } else {
                        future.cancel(true)
                    }
                }
                TYPE_CALLBACK -> {
                    val callback = target as DemandGiftCacheManager.GiftCacheCallback
                    val entry = argument as DemandGiftCacheManager.CacheEntry
                    // Both gift branches only hand the callback and the loaded entry to the
                    // manager's static notify helpers; this one takes an interface callback, the
                    // next a two-argument function.
                    DemandGiftCacheManager.notifyCallbackCacheLoaded(callback, entry)
                }
                TYPE_GIFT -> {
                    val callback = target as Function2<DemandGiftCacheManager.CacheEntry, Boolean, Unit>
                    val entry = argument as DemandGiftCacheManager.CacheEntry
                    DemandGiftCacheManager.notifyFunctionCacheLoaded(callback, entry)
                }
                TYPE_INTIMACY -> {
                    val dig = target as IntimacyExplainDialog
                    // Because the index arrives as a Ref.IntRef, the pager moves to the value the
                    // element holds when this runs, not when the instance was built; the second
                    // dialog below works the same way.
                    val curentIndex = argument as Ref.IntRef
                    dig.binding.pager.setCurrentItem(curentIndex.element)
                }
                TYPE_INTIMACY2 -> {
                    val dig = target as IntimacyExplainDialog2
                    val curentIndex = argument as Ref.IntRef
                    dig.binding.pager.setCurrentItem(curentIndex.element)
                }
                TYPE_ORDER -> {
                    val ac = target as WebStaticActivity
                    // The string is placed between single quotes of a JavaScript call, so x
                    // becomes javascript:toSetDateCallBack('x'); if binding or its third view is
                    // null, the safe calls skip the load.
                    val param = argument as String
                    (ac.binding?.third as WebView?)?.loadUrl("javascript:toSetDateCallBack('" + param + "')")
                }
                TYPE_DATE -> {
                    val webStaticActivity = target as WebStaticActivity.JsBridge
                    val ac = webStaticActivity.host as WebStaticActivity
                    val dateStr = argument as String
                    try {
                        // The argument must match yyyy-MM-dd. Otherwise parse throws
                        // ParseException, which the catch below prints, and no dialog is shown.
                        val parse = SimpleDateFormat("yyyy-MM-dd").parse(dateStr)
                        val defaultCalendar = Calendar.getInstance()
                        defaultCalendar.time = parse
                        val defaultYear = defaultCalendar[Calendar.YEAR]
                        // Calendar.MONTH is zero-based, so a month of 03 in the string yields 2,
                        // which is also the form DatePickerDialog expects for its initial month.
                        val defaultMonthOfYear = defaultCalendar[Calendar.MONTH]
                        val defaultMonthOfDay = defaultCalendar[Calendar.DAY_OF_MONTH]
                        //当前日期
                        val currentDate = Date()
                        val currentCalendar = Calendar.getInstance()
                        // defaultCalendar is reused here for today's date. The three default
                        // values above must be read before this reassignment, or the picker would
                        // open on today instead of the parsed date.
                        defaultCalendar.time = currentDate
                        val currentYear = currentCalendar[Calendar.YEAR]
                        val currentMonthOfYear = defaultCalendar[Calendar.MONTH]
                        val currentMonthOfDay = defaultCalendar[Calendar.DAY_OF_MONTH]
                        // The picker opens on the parsed date, while the listener receives today's
                        // year, month and day together with the activity.
                        val datePickerDialog = DatePickerDialog(ac,
                                AlertDialog.THEME_HOLO_LIGHT,
                                WebStaticDateSetListener(
                                        currentYear,
                                        currentMonthOfYear,
                                        currentMonthOfDay, ac),
                                defaultYear,
                                defaultMonthOfYear,
                                defaultMonthOfDay)
                        // The dialog is its own click listener for both buttons: in
                        // DatePickerDialog the positive button reports the picked date to the
                        // date-set listener, and the negative one cancels the dialog.
                        datePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                                ac.getString(R.string.str_confirm),
                                datePickerDialog)
                        datePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                                ac.getString(R.string.str_cancel),
                                datePickerDialog)
                        datePickerDialog.show()

                        // The window is read after show(), once the dialog has one; the non-null
                        // assertion throws if it is missing.
                        val window: Window = datePickerDialog.window!!
                        window.setGravity(Gravity.CENTER)
                        val d: Display =
                                window.getWindowManager().getDefaultDisplay() // 获取屏幕宽、高用
                        val p: WindowManager.LayoutParams = window.getAttributes() // 获取对话框当前的参数值
                        // For example, a display 1080 pixels wide gives (1080 * 0.9).toInt() = 972
                        // pixels; setAttributes then applies this width to the dialog already on
                        // screen.
                        p.width =
                                (d.width * 0.9).toInt() // 宽度设置为屏幕的0.9  根据实际情况调整
                        window.setAttributes(p)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                TYPE_HOME -> {
                    // Opens the shared preferences of the cache on its executor.
                    (target as DeviceCacheManager).setContext(argument as Context)
                }
                TYPE_APPSTART -> {
                    // The target is only type-checked here; the metric built from the argument's
                    // builder is logged with the FOREGROUND_BACKGROUND state.
                    target as AppStartTrace
                    TransportManager.getInstance().log(
                        (argument as TraceMetric.Builder).build(),
                        ApplicationProcessState.FOREGROUND_BACKGROUND
                    )
                }
                TYPE_BEAUTY -> {
                    // The two consumer branches and the producer branch pass their pair unchanged
                    // to static helpers of those classes; run adds nothing but the casts.
                    BaseWindowConsumer.a(target as BaseWindowConsumer, argument as EGLContext)
                }
                TYPE_BEAUTY2 -> {
                    BaseWindowConsumer.b(target as BaseWindowConsumer, argument as VideoCaptureFrame)
                }
                TYPE_BEAUTY3 -> {
                    VideoProducer.a(target as VideoProducer, argument as VideoCaptureFrame)
                }
                TYPE_4K -> {
                    CameraVideoChannel.k(target as CameraVideoChannel, argument as VideoCapture.VideoCaptureStateListener)
                }
                TYPE_TOKEN -> {
                    val timer = target as TokenTimer
                    val token = argument as t_2
                    // The token is passed to the timer listener's stopWork together with the fixed
                    // value 3.
                    timer.listener.stopWork(token,3)
                }
                TYPE_CONSTRAINT_HIL -> {
                    val hilt = target as ConstraintTrackingWorker
                    val future = argument as ListenableFuture<Any?>
                    // The check of g and the completion of h happen together under hilt.f. Code
                    // that sets g while holding the same lock therefore cannot slip between them.
                    // Once g is set, h fails with StoppedException instead of following future.
                    // The lock, the unmet flag and the result future are private fields of the worker.
                    val fields = ConstraintTrackingWorker::class.java
                    // All three fields are found by literal name, so the worker class must keep
                    // these exact names; the !! assertion also requires the lock to be non-null.
                    val lock = fields.getDeclaredField("lock").apply { isAccessible = true }.get(hilt)!!
                    val unmet = fields.getDeclaredField("areConstraintsUnmet").apply { isAccessible = true }
                    val result = fields.getDeclaredField("future").apply { isAccessible = true }
                        .get(hilt) as SettableFuture<Any?>
                    synchronized(lock) {
                        if (unmet.getBoolean(hilt)) {
                            result.setException(StoppedException())
                        } else {
                            // setFuture makes the worker's result follow the given future, so it
                            // completes with that future's value, failure or cancellation.
                            result.setFuture(future)
                        }
                        Unit
                    }
                }
                TYPE_PAG -> {
                    val pagFile = PAGFile.Load(target as String)
                    // When Load yields null, the listener is not called at all, so a failed load
                    // gives the caller no signal.
                    if (pagFile != null) {
                        (argument as PAGFile.LoadListener).onLoad(pagFile)
                    }
                }
                TYPE_KTX -> {
                    val fn1 = target as Function0<Any?>
                    val fn2 = argument as Function1<Any?, Unit>
                    // fn1 runs on the thread executing this runnable; only the callback moves to
                    // the main thread. For example, a producer returning 5 leads to a kind 19
                    // instance whose run calls the callback with 5 on the main looper.
                    val result = fn1.invoke()
                    val handler = Handler(Looper.getMainLooper())
                    // Posting only queues the message, so the callback runs after this run has
                    // returned, in main-looper order.
                    handler.post(I_2(result, fn2))
                }
                TYPE_KTX2 -> {
                    target as Function1<Any?, Unit>
                    // After the as-check, target is smart-cast and invoked with the stored
                    // argument, which for kind 19 is the producer's result, null included.
                    target.invoke(argument)
                }
                // Passing false to jobFinished tells JobScheduler the job is complete and is not
                // to be rescheduled.
                TYPE_FIREBASE -> {
                    (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
                }
                TYPE_TENCENT -> {
                    // The engine, render-thread, lightning-render and Lua branches likewise pass
                    // their pair unchanged to static helpers of the named classes.
                    GameEngine.c(target as GameEngine, argument as IXAudioPlayer)
                }
                TYPE_TENCENT2 -> {
                    GameEngine.d(target as GameEngine, argument as DataEvent)
                }
                TYPE_TENCENT3 -> {
                    XEngineRenderThread.a(target as XEngineRenderThread,argument as AtomicBoolean)
                }
                // Delivers the retrieved typeface to the font request callback on whatever thread
                // runs this instance.
                TYPE_TENCENT4 -> {
                    (target as FontsContractCompat.FontRequestCallback).onTypefaceRetrieved(argument as Typeface)
                }
                TYPE_ALIYUN -> {
                    LightningRenderImpl.f(target as LightningRenderImpl, argument as IXAudioPlayer)
                }
                TYPE_ALIYUN2 -> {
                    LightningRenderImpl.d(target as LightningRenderImpl, argument as DataEvent)
                }
                TYPE_ALIYUN3 -> {
                    `LightningRenderImpl$4`.d(target as `LightningRenderImpl$4`, argument as StickerModel)
                }
                TYPE_ALIYUN4 -> {
                    XELuaEngine.b(target as XELuaEngine, argument as XEScriptEngine.XEScriptEngineRegister)
                }
                else -> {
                    // Reached by kind 29 and by any number not matched above. It casts the pair to
                    // a video channel and a preprocessor, so any other objects fail here with
                    // ClassCastException.
                    VideoChannel.g(target as VideoChannel, argument as IPreprocessor)
                }
            }
        }
    }
