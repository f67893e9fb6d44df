/*
 * Zero-argument function object whose invoke is typed to return a ServiceLifecycleDispatcher.
 */
package com.dalsavan.common.service

import androidx.lifecycle.ServiceLifecycleDispatcher
import kotlin.jvm.internal.Lambda

/**
 * The 0 given to Lambda is its arity, matching Function0's empty parameter list.
 */
private class ServiceDispatcherInitializer  : Lambda<ServiceLifecycleDispatcher>(0), Function0<ServiceLifecycleDispatcher> {
    override fun invoke(): ServiceLifecycleDispatcher {
        ServiceLifecycleDispatcher(null!!)
        throw NullPointerException()
    }
}
