/*
 * Turns androidx Lifecycle callbacks into a stream of LifecycleEvent values so RxJava chains can
 * be tied to a component's life. On construction it registers itself as an observer of the given
 * Lifecycle. Each callback then pushes the matching event into lifecycleSubject, which
 * lifecycle(), bindToLifecycle() and untilDestroy() all read. On DESTROY it unregisters itself, so
 * no events arrive after that. A null Lifecycle is accepted; then nothing is registered and the
 * stream never emits.
 */
package com.dalsavan.common.framework


import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent as LifecycleEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxLifeCycleProvider(private val lifecycle: Lifecycle?) :
    LifecycleProvider<LifecycleEvent>, DefaultLifecycleObserver {
    /**
     * Shared event channel: the observer callbacks below write to it, and every transformer handed
     * out reads from it.
     */
    private val lifecycleSubject = BehaviorSubject.create<LifecycleEvent>()

    init {
        Log.i("RxLifeCycleProvider", "init")
        lifecycle?.addObserver(this)
    }

    override fun lifecycle(): Observable<LifecycleEvent> {
        return lifecycleSubject
    }

    override fun <T : Any?> bindUntilEvent(event: LifecycleEvent): LifecycleTransformer<T> {
        TODO("Not yet implemented")
    }

    /**
     * Hands the shared stream to RxLifecycleAndroid.bindActivity, whose mapping of corresponding
     * events decides at which later event the bound chain ends.
     */
    override fun <T : Any?> bindToLifecycle(): LifecycleTransformer<T> =
        RxLifecycleAndroid.bindActivity(lifecycleSubject)

    fun <T : Any?> bindToLife(): LifecycleTransformer<T> = bindToLifecycle()

    fun <T : Any?> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    fun <T : Any?> bindUntilDestroy(): LifecycleTransformer<T> = untilDestroy()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleSubject.onNext(LifecycleEvent.CREATE)
    }

    fun <T : Any?> untilDestroy(): LifecycleTransformer<T> {
        // Only DESTROY passes the filter below, so events such as PAUSE or STOP leave the bound
        // chain running.
        val event = LifecycleEvent.DESTROY
        val source: Observable<LifecycleEvent>? = lifecycleSubject
        if (source == null) {
            throw NullPointerException("lifecycle == null")
        }
        // Completes the bound stream once the DESTROY event is emitted
        return RxLifecycle.bind(source.filter { t: LifecycleEvent -> t == event })
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleSubject.onNext(LifecycleEvent.DESTROY)
        // Unregistering after emitting DESTROY lets subscribers see that last event before the
        // observer is dropped.
        lifecycle?.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        lifecycleSubject.onNext(LifecycleEvent.PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        lifecycleSubject.onNext(LifecycleEvent.RESUME)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        lifecycleSubject.onNext(LifecycleEvent.START)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        lifecycleSubject.onNext(LifecycleEvent.STOP)
    }
}
