/*
 * ViewModel presenter that observes a LifecycleOwner and owns a main-thread coroutine scope. A
 * SupervisorJob keeps one failed child from cancelling the others, and onCleared stops observing
 * and cancels the job.
 */
package com.dalsavan.common.framework

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class BasePresenter() : ViewModel(),
    DefaultLifecycleObserver {

    private val job: CompletableJob = SupervisorJob()
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main.immediate + job)

    @JvmField
    var lifecycleOwner: LifecycleOwner? = null
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }
    val lifecycle: Lifecycle?
        get() = lifecycleOwner?.lifecycle
    /**
     * Built lazily from lifecycle, so its first use must come after setLifecycleOwner to bind to a
     * real lifecycle.
     */
    val rxLifeCycle by lazy { RxLifeCycleProvider(lifecycle) }


    /**
     * 释放资源
     */
    override fun onCleared() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        job.cancel()
    }
}
