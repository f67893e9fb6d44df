/*
 * Creates one instance on first access, guarded by a lock.
 */
package com.dalsavan.app.util

class SharedInstanceHost {
    companion object {
        val instance: SharedInstanceHost by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SharedInstanceHost()
        }
    }
}
