/*
 * Holds two thread pools and a set of transformers that move an Observable's subscription to
 * RxJava's io scheduler and its results to the Android main thread. Every transformer method and
 * every Observable overload here ends in ioToMain. The two executors are separate objects, and
 * those transformers do not run on them.
 */
package com.dalsavan.common

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object RxSchedulers {
    /**
     * No core threads and an unbounded queue, so tasks wait in the queue rather than being
     * rejected. Idle threads end after 60 seconds.
     */
    val ioExecutor = ThreadPoolExecutor(
        0, 20, 60, TimeUnit.SECONDS,
        LinkedBlockingQueue()
    )

    /**
     * A SynchronousQueue holds no tasks, so each task goes straight to an idle thread or a new
     * one. A task the pool refuses is dropped without an error.
     */
    val httpExecutor = ThreadPoolExecutor(
        0,
        Int.MAX_VALUE,

        60, TimeUnit.SECONDS,

        SynchronousQueue(),

        HttpThreadFactory(),
        ThreadPoolExecutor.DiscardPolicy()
    )

    private class HttpThreadFactory : ThreadFactory {
        private var threadCount = 0

        @Synchronized
        override fun newThread(r: Runnable): Thread {
            // Names run http-thread-0, http-thread-1 and so on. The method is synchronized so two
            // new threads never get the same number.
            val thread = Thread(r, "http-thread-$threadCount")
            threadCount++
            return thread
        }
    }

    val instance: RxSchedulers
        get() = this

    /** Subscribes on the io scheduler and delivers on the main thread. */
    fun <T> ioToMain(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> applySchedulers(): ObservableTransformer<T, T> = ioToMain()

    fun <T> applyScheduler(): ObservableTransformer<T, T> = ioToMain()

    fun <T> applySchedulersAsync(): ObservableTransformer<T, T> = ioToMain()

    fun <T> applyFlowableSchedulers(): ObservableTransformer<T, T> = ioToMain()

    fun <T> io_main(): ObservableTransformer<T, T> = ioToMain()

    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.compose(ioToMain())

    fun <T> io2Main(observable: Observable<T>): Observable<T> = applySchedulers(observable)

    fun <T> io2main(observable: Observable<T>): Observable<T> = applySchedulers(observable)

    fun <T> doScheduler(observable: Observable<T>): Observable<T> = applySchedulers(observable)
}
