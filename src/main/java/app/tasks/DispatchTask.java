/*
 * Bundles many small, unrelated jobs into one Runnable so that any of them can be posted to a
 * handler, an executor or the UI thread. A constructor fixes an integer kind and stores two
 * untyped objects, and run() switches on that kind, casting target and argument to the types that
 * branch expects. The two fields are the only state, so a kind paired with the wrong objects fails
 * with a ClassCastException only when the task runs. Some branches create or repost DispatchTask
 * instances themselves, such as the settings lookup that hands a follow-up task to the UI thread,
 * and the repeating frame poster.
 */
package app.tasks;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.Choreographer;
import android.view.Surface;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;
import androidx.recyclerview.widget.p_2;
import androidx.recyclerview.widget.r_2;
import androidx.work.Worker;
import androidx.work.impl.I_2;
import androidx.work.impl.utils.t_2;
import androidx.work.impl.utils.u_2;
import androidx.work.impl.utils.v_2;

import app.common.utils.CommonUtils2;
import async.Task;
import billing.BillingNotifier;
import billing.BillingOutcome;
import billing.BillingOutcomes;
import com.bumptech.glide.load.resource.bitmap.C_2;
import com.cb.pay.PayListener;
import com.dalsavan.app.ui.gift.bean.GiftIdentify;
import com.dalsavan.app.ui.gift.view.GiftLayout;
import com.facebook.FacebookButtonBase;
import com.facebook.datasource.DataSubscriber;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.a0_2;
import com.facebook.imagepipeline.producers.b0_2;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FileLruCache;
import com.facebook.internal.Utility;
import com.facebook.internal.q_2;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.internal.play_billing.zzb;
import com.shuyu.gsyvideoplayer.render.view.listener.GLSurfaceListener;
import download.DownloadJob;
import font.FontRequestCallback;
import fontrequest.ReplyRunnable;
import frames.FrameCallback;
import imagedata.SubscriberEvent;
import jobs.ConstraintJob;
import transport.cct.TaggedDispatcher;
import render.SurfaceWrapper;
import safety.SafeRunner;
import scheduling.DelayedScheduler;
import threading.PriorityConfig;
import work.ForegroundDetails;
import work.WorkLog;
import work.WorkResult;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A {@code Runnable} that performs one of several small tasks, selected by {@link #kind},
 * on the objects held in {@link #target} and {@link #argument}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Fixed at construction and selects the branch in run(). Any value outside 0 to 27 falls to
     * the default branch.
     */
    public final int kind;
    /**
     * The roles of target and argument change with each kind, and every branch casts them, so
     * callers must pair each kind with exactly the types that branch reads.
     */
    public Object target;
    public Object argument;

    /**
     * Chooses kind 17 but leaves target and argument null, so both must be assigned through the
     * public fields before run().
     */
    public DispatchTask() {
        this.kind = 17;
    }

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /** Creates the NTP time lookup task for the given clock holder. */
    public DispatchTask(androidx.media3.extractor.mp4.d_2 clock) {
        // The clock holder goes in argument and a fresh m_2 goes in target, which kind 22 fills
        // with the measured offset.
        this.kind = 22;
        this.argument = clock;
        this.target = new androidx.media3.extractor.m_2();
    }

    /**
     * Works like the three-argument constructor but takes argument first and target second. The
     * boolean is never read and only separates the overload; the kind 6 branch uses it to build
     * its kind 5 follow-up.
     */
    public DispatchTask(Object argument, Object target, int kind, boolean ignored) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The loaded Typeface is delivered only when the originating runnable still has a
                // callback; a null callback drops the result silently.
                ReplyRunnable runnable = (ReplyRunnable) target;
                FontRequestCallback callback = runnable.callback;
                if (callback != null) {
                    callback.onTypefaceReady((Typeface) argument);
                }
                break;
            }
            case 1: {
                ((ValueConsumer) this.target).accept(this.argument);
                break;
            }
            case 2: {
                PriorityConfig config = (PriorityConfig) argument;
                try {
                    // Changes the priority of whichever thread runs this task, and the priority is
                    // not restored afterwards. A failure to set it is ignored, so the wrapped
                    // Runnable still runs.
                    android.os.Process.setThreadPriority(config.priority);
                } catch (Throwable ignored) {
                }
                DispatchTask task = this;
                ((Runnable) task.target).run();
                break;
            }
            case 3: {
                // target holds the download job whose listener receives the callback, and argument
                // carries a Map for kind 3 or a c_2 record for kind 4.
                DownloadJob job = (DownloadJob) target;
                job.listener.connectTrialStart(job, (Map) this.argument);
                break;
            }
            case 4: {
                DownloadJob job = (DownloadJob) this.target;
                job.listener.downloadFromBreakpoint(job,
                        (com.liulishuo.okdownload.core.breakpoint.c_2) this.argument);
                break;
            }
            case 5: {
                // SafeRunner gates both this task and the button. A throwable from the button work
                // is reported against the button, and any other throwable against this task.
                if (!SafeRunner.isUnsafe(this)) {
                    try {
                        // argument is the kind 6 task that posted this one, so the LoginButton is
                        // read from that task's argument, and target holds the settings fetched on
                        // the background thread.
                        LoginButton loginButton = (LoginButton) ((DispatchTask) this.argument).argument;
                        q_2 settings = (q_2) this.target;
                        int i = LoginButton.x;
                        loginButton.getClass();
                        if (!SafeRunner.isUnsafe(loginButton)) {
                            try {
                                // Acts only when settings were found, their c flag is set and the
                                // button is VISIBLE (value 0), then passes settings.b to the
                                // button.
                                if (settings != null && settings.c && loginButton.getVisibility() == 0) {
                                    loginButton.f(settings.b);
                                }
                            } catch (Throwable th) {
                                SafeRunner.handleThrowable(th, loginButton);
                            }
                        }
                    } catch (Throwable th) {
                        SafeRunner.handleThrowable(th, this);
                    }
                }
                break;
            }
            case 6: {
                if (!SafeRunner.isUnsafe(this)) {
                    try {
                        String str = (String) this.target;
                        // The settings lookup runs on the calling thread. The result, possibly
                        // null, is passed to the UI thread as a kind 5 task, because views may
                        // only be touched there.
                        q_2 settings = FetchedAppSettingsManager.f(str, false);
                        FacebookButtonBase loginButton = (LoginButton) this.argument;
                        int i = LoginButton.x;
                        loginButton.getActivity().runOnUiThread(new DispatchTask(this, settings, 5, false));
                    } catch (Throwable th) {
                        SafeRunner.handleThrowable(th, this);
                    }
                }
                break;
            }
            case 7: {
                androidx.core.app.i_2 callbacks = (androidx.core.app.i_2) this.target;
                // Stores argument into the callbacks' a field, overwriting any earlier value.
                callbacks.a = this.argument;
                break;
            }
            case 8: {
                Application application = (Application) this.target;
                application.unregisterActivityLifecycleCallbacks((androidx.core.app.i_2) this.argument);
                break;
            }
            case 9: {
                Object receiver = this.target;
                Object obj = this.argument;
                try {
                    // Uses the three-argument reflective method d with a reason string when it was
                    // resolved, and otherwise falls back to e without one. If e is also null, the
                    // NullPointerException is a RuntimeException subclass and is dropped by the
                    // handler below.
                    Method method = androidx.core.app.j_2.d;
                    if (method != null) {
                        method.invoke(receiver, obj, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        androidx.core.app.j_2.e.invoke(receiver, obj, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. A subclass or any other message is swallowed without logging,
                    // while checked failures such as InvocationTargetException reach the logging
                    // branch.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                break;
            }
            case 10: {
                // target is the batch of pending change records and argument is the item animator.
                // Each record animates its old holder out and its new holder in.
                ArrayList changes = (ArrayList) this.target;
                r_2 itemAnimator = (r_2) this.argument;
                Iterator it = changes.iterator();
                while (it.hasNext()) {
                    p_2 changeInfo = (p_2) it.next();
                    itemAnimator.getClass();
                    RecyclerView.ViewHolder viewHolder = changeInfo.a;
                    View view = viewHolder == null ? null : viewHolder.itemView;
                    RecyclerView.ViewHolder viewHolder2 = changeInfo.b;
                    View newView = viewHolder2 != null ? viewHolder2.itemView : null;
                    ArrayList changeAnimations = itemAnimator.r;
                    long duration = itemAnimator.f;
                    // The old view slides by the difference between the e/f and c/d coordinates
                    // while fading to zero alpha; with c=10 and e=50 it moves 40 to the right. Its
                    // holder is recorded in the animator's r list before the animation starts.
                    if (view != null) {
                        ViewPropertyAnimator oldAnimation = view.animate().setDuration(duration);
                        changeAnimations.add(changeInfo.a);
                        oldAnimation.translationX(changeInfo.e - changeInfo.c);
                        oldAnimation.translationY(changeInfo.f - changeInfo.d);
                        oldAnimation.alpha(0.0f).setListener(new androidx.recyclerview.widget.n_2(itemAnimator, changeInfo, oldAnimation, view)).start();
                    }
                    // The new view returns from its current offset to zero translation and full
                    // alpha over the same duration.
                    if (newView != null) {
                        ViewPropertyAnimator newAnimation = newView.animate();
                        changeAnimations.add(changeInfo.b);
                        newAnimation.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new o_2(itemAnimator, changeInfo, newAnimation, newView)).start();
                    }
                }
                // The batch is emptied and then removed from the animator's n list, so this batch
                // is not processed again from there.
                changes.clear();
                itemAnimator.n.remove(changes);
                break;
            }
            case 11: {
                I_2 wrapper = (I_2) this.argument;
                androidx.work.impl.utils.futures.j_2 future = (androidx.work.impl.utils.futures.j_2) this.target;
                // Does nothing when the state of wrapper.p already holds an a_2 instance.
                // Otherwise it waits on target, ignores its value, and only then hands
                // wrapper.d.c() to wrapper.p.
                if (!(wrapper.p.a instanceof androidx.work.impl.utils.futures.a_2)) {
                    try {
                        future.get();
                        WorkLog.get().debug(I_2.r, "Starting work for " + wrapper.c.c);
                        wrapper.p.k(wrapper.d.c());
                    } catch (Throwable th) {
                        // Any failure, including one from the wait on target, is passed to
                        // wrapper.p instead of being thrown.
                        wrapper.p.j(th);
                    }
                }
                break;
            }
            case 12: {
                String workDescription = (String) this.target;
                I_2 wrapper = (I_2) this.argument;
                try {
                    WorkResult result = (WorkResult) wrapper.p.get();
                    // A null result is logged as an error and leaves wrapper.f unchanged.
                    if (result == null) {
                        WorkLog.get().error(I_2.r, wrapper.c.c + " returned a null result. Treating it as a failure.");
                    } else {
                        WorkLog.get().debug(I_2.r, wrapper.c.c + " returned a " + result + ".");
                        wrapper.f = result;
                    }
                } catch (CancellationException e) {
                    WorkLog logger = WorkLog.get();
                    // The value 4 matches Log.INFO, so the cancellation is logged only when the
                    // minimum level admits info messages.
                    if (logger.minLevel <= 4) {
                        Log.i(I_2.r, workDescription + " was cancelled", e);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    WorkLog.get().exception(I_2.r, workDescription + " failed because it threw an exception/error", e);
                } finally {
                    // wrapper.b() runs on every path, including cancellation and failure.
                    wrapper.b();
                }
                break;
            }
            case 13: {
                androidx.work.impl.foreground.a_2 dispatcher = (androidx.work.impl.foreground.a_2) this.argument;
                String workId = (String) this.target;
                androidx.work.impl.p_2 processor = dispatcher.a.f;
                androidx.work.impl.model.i_2 spec;
                // The spec is copied out under the processor lock, which is released before the
                // dispatcher lock is taken, so this branch never holds both locks at once.
                synchronized (processor.k) {
                    I_2 wrapper = processor.c(workId);
                    spec = wrapper != null ? wrapper.c : null;
                }
                // Only specs that pass b() are tracked. Both maps are keyed by the same
                // l_2.a(spec) value and updated under dispatcher.c, so they change together.
                if (spec != null && spec.b()) {
                    synchronized (dispatcher.c) {
                        dispatcher.f.put(androidx.work.impl.model.l_2.a(spec), spec);
                        ConstraintJob job = androidx.work.impl.constraints.j_2.a(dispatcher.h, spec, dispatcher.b.a(), dispatcher);
                        dispatcher.g.put(androidx.work.impl.model.l_2.a(spec), job);
                    }
                }
                break;
            }
            case 14: {
                androidx.work.impl.utils.o_2 executor = (androidx.work.impl.utils.o_2) this.target;
                Runnable runnable2 = (Runnable) this.argument;
                try {
                    // executor.a() runs under executor.d even when the runnable throws, and the
                    // exception still propagates afterwards.
                    runnable2.run();
                } finally {
                    synchronized (executor.d) {
                        executor.a();
                    }
                }
                break;
            }
            case 15: {
                t_2 updater = (t_2) this.argument;
                androidx.work.impl.utils.futures.j_2 infoFuture = (androidx.work.impl.utils.futures.j_2) this.target;
                // Skips when updater.a already holds an a_2 state; otherwise it waits for the
                // worker's ForegroundDetails.
                if (!(updater.a.a instanceof androidx.work.impl.utils.futures.a_2)) {
                    try {
                        ForegroundDetails info = (ForegroundDetails) infoFuture.get();
                        // A missing ForegroundDetails becomes an IllegalStateException, which is
                        // caught below and used to fail updater.a.
                        if (info == null) {
                            throw new IllegalStateException("Worker was marked important (" + updater.c.c + ") but did not provide ForegroundInfo");
                        }
                        WorkLog.get().debug(t_2.g, "Updating notification for " + updater.c.c);
                        androidx.work.impl.utils.futures.j_2 result = updater.a;
                        v_2 foregroundUpdater = updater.e;
                        Context context = updater.b;
                        UUID id = updater.d.b.a;
                        foregroundUpdater.getClass();
                        // A new future is created for this update, the u_2 job is handed to
                        // foregroundUpdater.a.d, and that future is then passed to updater.a.k.
                        androidx.work.impl.utils.futures.j_2 future = new androidx.work.impl.utils.futures.j_2();
                        u_2 update = new u_2(foregroundUpdater, future, id, info, context);
                        foregroundUpdater.a.d(update);
                        result.k(future);
                    } catch (Throwable th) {
                        updater.a.j(th);
                    }
                }
                break;
            }
            case 16: {
                b0_2 producer = ((a0_2) this.argument).c;
                Pair pair = (Pair) this.target;
                Consumer consumer = (Consumer) pair.first;
                ProducerContext producerContext = (ProducerContext) pair.second;
                producer.getClass();
                // Reports a ThrottlingProducer event through the context's j() listener before
                // passing the deferred request on, with the consumer wrapped in a fresh a0_2 tied
                // to this producer.
                producerContext.j().i(producerContext, "ThrottlingProducer", null);
                producer.a.b(new a0_2(producer, consumer), producerContext);
                break;
            }
            case 17: {
                if (!SafeRunner.isUnsafe(this)) {
                    try {
                        String key = (String) this.target;
                        String value = (String) this.argument;
                        OutputStream stream = null;
                        try {
                            // Writes value under key into the shared FileLruCache. getBytes uses
                            // the platform default charset.
                            FileLruCache fileLruCache = com.facebook.share.internal.u_2.o;
                            fileLruCache.getClass();
                            stream = fileLruCache.d(key, null);
                            stream.write(value.getBytes());
                        } catch (IOException e) {
                            // An I/O failure is only logged. The stream, if it was opened, is
                            // closed either way.
                            Log.e("u", "Unable to serialize controller to disk", e);
                        } finally {
                            if (stream != null) {
                                Utility.e(stream);
                            }
                        }
                    } catch (Throwable th) {
                        SafeRunner.handleThrowable(th, this);
                    }
                }
                break;
            }
            case 18: {
                // Always fails target: the IllegalStateException, or a NullPointerException if
                // argument is null, is caught and passed to the future's j.
                try {
                    ((Worker) this.argument).getClass();
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable th) {
                    ((androidx.work.impl.utils.futures.j_2) this.target).j(th);
                }
                break;
            }
            case 19: {
                DelayedScheduler delayedScheduler = (DelayedScheduler) this.argument;
                androidx.work.impl.model.i_2 spec = (androidx.work.impl.model.i_2) this.target;
                WorkLog.get().debug(DelayedScheduler.TAG, "Scheduling work " + spec.a);
                delayedScheduler.scheduler.schedule(spec);
                break;
            }
            case 20: {
                C_2 source = (C_2) this.target;
                Task task = (Task) source.b;
                try {
                    // The callable's value completes task. If task was already completed, the
                    // IllegalStateException thrown here is an ordinary Exception and goes to
                    // source.g below.
                    if (!task.trySetResult(((Callable) this.argument).call())) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                } catch (CancellationException ignored) {
                    if (!task.trySetCanceled()) {
                        throw new IllegalStateException("Cannot cancel a completed task.");
                    }
                } catch (Exception e) {
                    // Any other exception from the callable is forwarded to source.g.
                    source.g(e);
                }
                break;
            }
            case 21: {
                DataSubscriber subscriber = (DataSubscriber) this.target;
                SubscriberEvent subscriberEvent = (SubscriberEvent) this.argument;
                subscriber.c(subscriberEvent);
                break;
            }
            case 22: {
                androidx.media3.extractor.mp4.d_2 clock = (androidx.media3.extractor.mp4.d_2) this.argument;
                // Ask each configured NTP server in turn until one answers.
                for (String host : (String[]) clock.c) {
                    androidx.media3.extractor.m_2 ntpOffset = (androidx.media3.extractor.m_2) this.target;
                    DatagramSocket datagramSocket = null;
                    try {
                        datagramSocket = new DatagramSocket();
                        // Each host gets a three-second receive timeout. When it expires, the
                        // exception path closes the socket and tries the next host.
                        datagramSocket.setSoTimeout(3000);
                        InetAddress byName = InetAddress.getByName(host);
                        byte[] buffer = new byte[48];
                        DatagramPacket datagramPacket = new DatagramPacket(buffer, 48, byName, 123);
                        buffer[0] = 27;
                        // The wall-clock send time is written into the request, while
                        // elapsedRealtime measures the round trip, so a wall-clock change during
                        // the exchange cannot skew the response time.
                        long requestTime = System.currentTimeMillis();
                        long requestTicks = SystemClock.elapsedRealtime();
                        androidx.media3.extractor.m_2.b(buffer, requestTime);
                        datagramSocket.send(datagramPacket);
                        datagramSocket.receive(new DatagramPacket(buffer, buffer.length));
                        // responseTime is the wall-clock send time plus the monotonic elapsed
                        // interval.
                        long responseTime = (SystemClock.elapsedRealtime() - requestTicks) + requestTime;
                        long originateTime = androidx.media3.extractor.m_2.c(24, buffer);
                        long receiveTime = androidx.media3.extractor.m_2.c(32, buffer);
                        long transmitTime = androidx.media3.extractor.m_2.c(40, buffer);
                        // The offset averages the two one-way differences. With originate 1000,
                        // receive 1100, transmit 1105 and response 1010, it is
                        // ((1105-1010)+(1100-1000))/2 = 97, which is added to local time below.
                        ntpOffset.a = ((transmitTime - responseTime) + (receiveTime - originateTime)) / 2;
                    } catch (Exception e) {
                        if (datagramSocket != null) {
                            datagramSocket.close();
                        }
                        continue;
                    } catch (Throwable th) {
                        if (datagramSocket != null) {
                            datagramSocket.close();
                        }
                        throw th;
                    }
                    datagramSocket.close();
                    CommonUtils2.debug("ThinkingAnalytics.NTP", "NTP offset from " + host + " is: " + ntpOffset.a);
                    // The first success stores the corrected wall time together with the
                    // elapsedRealtime at that moment, then returns so later hosts are not queried.
                    clock.a = System.currentTimeMillis() + ntpOffset.a;
                    clock.b = SystemClock.elapsedRealtime();
                    return;
                }
                break;
            }
            case 23: {
                ((Handler) this.target).postDelayed(this, 500L);
                Choreographer.getInstance().postFrameCallback((FrameCallback) this.argument);
                break;
            }
            case 24: {
                GiftLayout.handleGift((GiftLayout) this.argument, (GiftIdentify) this.target);
                break;
            }
            case 25: {
                GLSurfaceListener gLSurfaceListener = ((SurfaceWrapper) this.argument).surfaceListener;
                // Nothing happens when no listener is attached to the wrapper.
                if (gLSurfaceListener != null) {
                    gLSurfaceListener.onSurfaceAvailable((Surface) this.target);
                    break;
                }
                break;
            }
            case 26: {
                Future future = (Future) this.target;
                // Acts as a timeout watchdog. An unfinished future is cancelled with interruption,
                // a warning is logged and the optional fallback in argument runs. A future that is
                // already done is left alone.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable3 = (Runnable) this.argument;
                    if (runnable3 != null) {
                        runnable3.run();
                        break;
                    }
                }
                break;
            }
            case 27: {
                this.notifyListener();
                break;
            }
            default: {
                // Every kind outside 0 to 27 lands here and delivers the fixed fallback outcome
                // together with the string from argument's a field.
                BillingOutcome outcome = BillingOutcomes.fallback;
                final String value = ((androidx.media3.extractor.k_2) this.argument).a;
                ((TaggedDispatcher) this.target).deliver(outcome, value);
                break;
            }
        }
    }

    /**
     * Sends the outcome to the PayListener stored in field c of the broadcast manager's
     * registration, with null as the second argument. When no listener is set it only logs a
     * warning, and the outcome is lost.
     */
    private final void notifyListener() {
        BillingNotifier notifier = (BillingNotifier) this.target;
        BillingOutcome outcome = (BillingOutcome) this.argument;
        if ((PayListener) ((androidx.mediarouter.app.a_2) notifier.broadcastManager.registration).c != null) {
            ((PayListener) ((androidx.mediarouter.app.a_2) notifier.broadcastManager.registration).c).onResult(outcome, null);
        } else {
            ((androidx.mediarouter.app.a_2) notifier.broadcastManager.registration).getClass();
            zzb.zzj("BillingClient", "No valid listener is set in BroadcastManager");
        }
    }
}
