/*
 * Provides one lazily created SingletonHolder, built on first getInstance under a lock.
 */
package com.dalsavan.app.util

class SingletonHolder {
    companion object {
        val lazyInstance: Lazy<SingletonHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SingletonHolder() }
        fun getInstance(): SingletonHolder = lazyInstance.value
    }
}
