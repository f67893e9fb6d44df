/*
 * Base Service that exposes a Lifecycle by forwarding its own callbacks to a
 * ServiceLifecycleDispatcher, so lifecycle-aware components such as RxLifeCycleProvider can
 * observe it. Subclasses that override these callbacks must call super, or the matching lifecycle
 * events are not dispatched.
 */
package com.dalsavan.common.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher

/**
 * 服务基类，通过实现LifecycleOwner接口，实现监听生命周期对象
 * */
abstract class LifecycleService : Service(),
    LifecycleOwner {

    private val dispatcher: ServiceLifecycleDispatcher = ServiceLifecycleDispatcher(this)
    override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle

    @CallSuper
    override fun onCreate() {
        dispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    @Suppress("DEPRECATION")
    @CallSuper
    override fun onStart(intent: Intent?, startId: Int) {
        dispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    @CallSuper
    override fun onBind(intent: Intent): IBinder? {
        // Binding is reported as a start event, so a service that is only bound still reaches the
        // started state; no binder is returned.
        dispatcher.onServicePreSuperOnStart()
        return null
    }

    @CallSuper
    override fun onDestroy() {
        dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }
}
